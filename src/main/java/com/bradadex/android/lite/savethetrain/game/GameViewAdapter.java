/*
 * Operations the backend needs from a game view: loading, updating and switching train smoke
 * animations, looking up animation maps by string key or by train skin, loading an object's shape,
 * setting and reading the grid dimensions, and registering objects for destruction or life
 * animations.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

import java.util.HashMap;

public interface GameViewAdapter {

	void updateSmokeAnimation(TrainUnit tu);

	boolean isReady();

	void loadAndSetSmokeAnimation(Train t, String smokeKindId);

	void setSmokeAnimation(MyAnimation smokeAnimation, String currentSmokeKind, String newSmokeId, Train t);

	HashMap<String, MyAnimation> getAnimationMap();

	void loadShape(GameObject go);

	void setGridY(int y);

	void setGridX(int x);

	void addObjectToHaveAnimatedDestruction(GameObject go, String key);
	void addObjectToBeLifeAnimated(GameObject go, String key);

	int getYTableLenght();

	int getXTableLenght();

	HashMap<String, MyAnimation> getSkinAnimationMap(TrainSkins.TrainSkinEnum key);

}
