package jp.calberia.free.trpg06;

public final class BuildConfig {
  // This field is defined by the build type that you choose in the Build Variants tab.
  public static final boolean DEBUG = false;
}
