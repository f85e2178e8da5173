/*
 * Stand-in for AndEngine: an entity's position (its top left), scale and rotation with their
 * centres, colour, alpha, visibility, tag and children. It draws nothing.
 */
package org.andengine.entity;

import org.andengine.util.color.Color;

import java.util.ArrayList;
import java.util.List;

public class Entity {
	protected float mX, mY;
	protected float mRotation;
	protected float mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;
	private final Color mColor = new Color(1, 1, 1);
	private float mAlpha = 1;
	private boolean mVisible = true;
	private int mTag;
	private final List<Entity> mChildren = new ArrayList<Entity>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	/** degrees, clockwise on screen */
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public Color getColor() {
		return this.mColor;
	}

	/** the colour is held in one object that these change in place, so getColor sees each change */
	public void setColor(final Color pColor) {
		this.mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue);
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public int getTag() {
		return this.mTag;
	}

	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	/**
	 * This keeps no parent link and accepts an entity that is already attached elsewhere, unlike
	 * AndEngine, which throws IllegalStateException for an entity that has a parent.
	 */
	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public List<Entity> getChildren() {
		return this.mChildren;
	}

	public void dispose() {
		this.mChildren.clear();
	}
}
