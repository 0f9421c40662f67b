package com.game.plane.push;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
