// Stand-in for the Unity engine's player activity, the game that a tapped notification opens.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's activity, which runs the player.
 */
public class UnityPlayerActivity extends Activity {
}
