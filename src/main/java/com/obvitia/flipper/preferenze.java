package com.obvitia.flipper;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored level, sound choice and best score of each level, in one SharedPreferences file. */
public class preferenze {

	private static SharedPreferences preferenze(Context context) {
		return context.getSharedPreferences("flipper", Context.MODE_PRIVATE);
	}

	/** the level to play; 1 when none is stored */
	public static int load_live(Context context) {
		return preferenze(context).getInt("livello", 1);
	}

	/** 1 is sound on, 0 off; on when none is stored */
	public static int load_musica(Context context) {
		return preferenze(context).getInt("musica", 1);
	}

	public static void save_musica(int musica, Context context) {
		preferenze(context).edit().putInt("musica", musica).apply();
	}

	/** the level's best score; 0 when none is stored */
	public static int load_punti(Context context, int livello) {
		return preferenze(context).getInt("punti" + livello, 0);
	}

	public static void save_punti(Context context, int livello, int punti) {
		preferenze(context).edit().putInt("punti" + livello, punti).apply();
	}
}
