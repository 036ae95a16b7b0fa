package app.res;

public final class IconResources {

  public static final int iconResId;

  static {
    // Set in a static block, so callers read it at run time instead of inlining a constant.
    iconResId = 0x7f080243;
  }
}
