/*
 * Player states, with Paused as the one constant; AdsTest broadcasts its name as an audio status.
 */
package com.tutorial.Cricket;

public final class AudioPlayer {

	public enum PlayerState {
		Paused
	}
}
