package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

import java.util.HashMap;

public interface GameViewAdapter {

	void updateSmokeAnimation(TrainUnit trainObj);

	boolean isReady();

	void loadAndSetSmokeAnimation(Train t, String trainHrName);

	void setSmokeAnimation(MyAnimation toClone, String skin, String type, Train t);

	HashMap<String, MyAnimation> getAnimationMap();

	void loadShape(GameObject okToBeLoad);

	void setGridY(int y);

	void setGridX(int x);

	void addObjectToHaveAnimatedDestruction(GameObject bloc, String skin);
	void addObjectToBeLifeAnimated(GameObject bloc, String skin);

	int getYTableLenght();

	int getXTableLenght();

	HashMap<String, MyAnimation> getSkinAnimationMap(TrainSkins.TrainSkinEnum grassSkin);

}
