package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 2130903172; // 0x7f030084

    public static final int cardCornerRadius = 2130903173; // 0x7f030085

    public static final int cardElevation = 2130903174; // 0x7f030086

    public static final int cardMaxElevation = 2130903176; // 0x7f030088

    public static final int cardPreventCornerOverlap = 2130903177; // 0x7f030089

    public static final int cardUseCompatPadding = 2130903178; // 0x7f03008a

    public static final int cardViewStyle = 2130903179; // 0x7f03008b

    public static final int contentPadding = 2130903294; // 0x7f0300fe

    public static final int contentPaddingBottom = 2130903295; // 0x7f0300ff

    public static final int contentPaddingLeft = 2130903297; // 0x7f030101

    public static final int contentPaddingRight = 2130903298; // 0x7f030102

    public static final int contentPaddingTop = 2130903300; // 0x7f030104

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 2131034159; // 0x7f05002f

    public static final int cardview_light_background = 2131034160; // 0x7f050030

    public static final int cardview_shadow_end_color = 2131034161; // 0x7f050031

    public static final int cardview_shadow_start_color = 2131034162; // 0x7f050032

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131099733; // 0x7f060055

    public static final int cardview_default_elevation = 2131099734; // 0x7f060056

    public static final int cardview_default_radius = 2131099735; // 0x7f060057

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2131886093; // 0x7f12000d

    public static final int CardView = 2131886310; // 0x7f1200e6

    public static final int CardView_Dark = 2131886311; // 0x7f1200e7

    public static final int CardView_Light = 2131886312; // 0x7f1200e8

    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    public static final int[] CardView = new int[] {
      0x0101013f,
      0x01010140,
      0x7f030084,
      0x7f030085,
      0x7f030086,
      0x7f030088,
      0x7f030089,
      0x7f03008a,
      0x7f0300fe,
      0x7f0300ff,
      0x7f030101,
      0x7f030102,
      0x7f030104
    };

    private styleable() {}
  }
}
