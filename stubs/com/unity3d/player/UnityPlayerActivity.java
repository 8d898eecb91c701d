// Stand-in for Unity's player activity (the game engine is not part of this project):
// a plain Activity, so that the deep-link hand-off has something to start.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty body shows nothing, unlike Unity's, which creates the player view.
 */
public class UnityPlayerActivity extends Activity
{
}
