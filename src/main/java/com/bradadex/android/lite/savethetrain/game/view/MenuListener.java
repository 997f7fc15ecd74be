package com.bradadex.android.lite.savethetrain.game.view;

// Interface for pushable button in menu 
public interface MenuListener {
	public void doActionOnRelease();
	public void doActionOnclick();

}
