/*
 * Stand-in for Unity's UnityPlayerActivity, which hosts the game's player view. Here it is a
 * plain Activity, so that the game's main activity runs without the Unity engine.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
