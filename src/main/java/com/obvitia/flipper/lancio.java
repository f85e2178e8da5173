/*
 * Shows the launcher layout and starts MainActivity when the gioca button is clicked.
 */
package com.obvitia.flipper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The launcher: its Play button starts the table. */
public class lancio extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lancio);
		findViewById(R.id.gioca).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside the listener, this is the listener itself, so lancio.this supplies the
				// Context.
				startActivity(new Intent(lancio.this, MainActivity.class));
			}
		});
	}
}
