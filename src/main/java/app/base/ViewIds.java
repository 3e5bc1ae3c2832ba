/*
 * Defines integer ids as public static final int fields on one final class, with no methods, no
 * state and no calls, so nothing here runs and no call order applies. The 1224 values share the
 * upper half 0x7f0a, and their lower half counts from 0x0000 at ALT to 0x04c7 at zoom. Values
 * follow case-sensitive ASCII order of the names: capitals come before lowercase, digits and
 * capitals come before underscores, and a name that is a prefix of another comes first. Each field
 * is a compile-time constant, so javac copies its number into any class that reads it.
 */
package app.base;

// View resource ids (R.id)
public final class ViewIds
{
  /**
   * In decimal, as a log would print it, ALT is 2131361792 (0x7f0a × 65536). Any other id here is
   * that number plus its lower half; for example zoom at 0x04c7 is 2131361792 + 1223 = 2131363015.
   * The top byte 0x7f is below 0x80, so every value is a positive int and ordinary signed
   * comparisons keep hex order.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * The ten all-caps names take the first ten slots, 0x7f0a0000 to 0x7f0a0009, because capital
   * letters (0x41 to 0x5A in ASCII) sort below every lowercase letter. BOTTOM_END (0x0001)
   * precedes BOTTOM_START (0x0002) because 'E' comes before 'S' after the shared BOTTOM_ prefix.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * CTRL, like every field here, is static final and set from a literal, which makes it a constant
   * expression. It can stand as a case label in a switch on an int. A class compiled against it
   * holds the number itself, so a changed value reaches that class only after it is recompiled.
   */
  public static final int CTRL = 0x7f0a0003;

  public static final int FUNCTION = 0x7f0a0004;

  public static final int META = 0x7f0a0005;

  /**
   * SHIFT (0x0006) comes before SYM (0x0007) because their second letters compare as 'H' below
   * 'Y'; order is decided letter by letter, never by name length.
   */
  public static final int SHIFT = 0x7f0a0006;

  public static final int SYM = 0x7f0a0007;

  /**
   * TOP_END and TOP_START end the capital run at 0x0008 and 0x0009, so TOP_START minus ALT is 9
   * and the next slot, 0x000a, goes to the first lowercase name.
   */
  public static final int TOP_END = 0x7f0a0008;

  public static final int TOP_START = 0x7f0a0009;

  /**
   * accessibility_action_clickable_span sorts ahead of every accessibility_custom_action_ name
   * because, after the shared accessibility_ prefix, 'a' precedes 'c'. That gives it 0x7f0a000a,
   * one past TOP_START.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a000a;

  /**
   * The 32 accessibility_custom_action_ ids fill 0x7f0a000b to 0x7f0a002a with no other name
   * between them. Their suffixes sort as text, not as numbers: _0 is 0x000b, _1 is 0x000c and _10
   * is 0x000d. Adding n to _0 therefore does not give _n; _0 plus 2 is 0x000d, which is _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a000b;

  public static final int accessibility_custom_action_1 = 0x7f0a000c;

  /**
   * _10 lies between _1 (0x000c) and _11 (0x000e). The text "1" is a prefix of "10" and so sorts
   * first, while "10" sorts below "11" on its last digit.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a000d;

  public static final int accessibility_custom_action_11 = 0x7f0a000e;

  public static final int accessibility_custom_action_12 = 0x7f0a000f;

  public static final int accessibility_custom_action_13 = 0x7f0a0010;

  public static final int accessibility_custom_action_14 = 0x7f0a0011;

  public static final int accessibility_custom_action_15 = 0x7f0a0012;

  public static final int accessibility_custom_action_16 = 0x7f0a0013;

  public static final int accessibility_custom_action_17 = 0x7f0a0014;

  public static final int accessibility_custom_action_18 = 0x7f0a0015;

  /**
   * _19 at 0x0016 is the last of the ten two-digit names starting with 1. Those ten occupy 0x000d
   * to 0x0016 and push _2 up to 0x0017.
   */
  public static final int accessibility_custom_action_19 = 0x7f0a0016;

  /**
   * _2 is eleven above _1 (0x0017 minus 0x000c), because _10 through _19 take the ten slots in
   * between. The same happens to _3, which lands after _20 through _29 at 0x0022.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0017;

  public static final int accessibility_custom_action_20 = 0x7f0a0018;

  public static final int accessibility_custom_action_21 = 0x7f0a0019;

  public static final int accessibility_custom_action_22 = 0x7f0a001a;

  public static final int accessibility_custom_action_23 = 0x7f0a001b;

  public static final int accessibility_custom_action_24 = 0x7f0a001c;

  public static final int accessibility_custom_action_25 = 0x7f0a001d;

  public static final int accessibility_custom_action_26 = 0x7f0a001e;

  public static final int accessibility_custom_action_27 = 0x7f0a001f;

  public static final int accessibility_custom_action_28 = 0x7f0a0020;

  public static final int accessibility_custom_action_29 = 0x7f0a0021;

  public static final int accessibility_custom_action_3 = 0x7f0a0022;

  /**
   * Only _30 and _31 exist in the thirties, so _3 (0x0022), _30 (0x0023) and _31 (0x0024) are
   * adjacent. _4 follows at 0x0025, three above _3 rather than eleven.
   */
  public static final int accessibility_custom_action_30 = 0x7f0a0023;

  public static final int accessibility_custom_action_31 = 0x7f0a0024;

  /**
   * From _4 to _9 no two-digit name intervenes, so these six take the adjacent values 0x0025 to
   * 0x002a. Here, unlike lower in the group, _4 plus 5 does give _9.
   */
  public static final int accessibility_custom_action_4 = 0x7f0a0025;

  public static final int accessibility_custom_action_5 = 0x7f0a0026;

  public static final int accessibility_custom_action_6 = 0x7f0a0027;

  public static final int accessibility_custom_action_7 = 0x7f0a0028;

  public static final int accessibility_custom_action_8 = 0x7f0a0029;

  public static final int accessibility_custom_action_9 = 0x7f0a002a;

  /**
   * account_email (0x002b) is the first name after the accessibility group; "acco" sorts below
   * "acti" on the fourth letter, so all account_ ids precede the action ids.
   */
  public static final int account_email = 0x7f0a002b;

  public static final int account_logout_button = 0x7f0a002c;

  /**
   * account_subscription_button (0x002d) and account_subscription_text (0x002e) come before
   * account_subscriptions_container (0x002f), since '_' (0x5F) is below 's' (0x73) where the names
   * first differ.
   */
  public static final int account_subscription_button = 0x7f0a002d;

  public static final int account_subscription_text = 0x7f0a002e;

  public static final int account_subscriptions_container = 0x7f0a002f;

  public static final int account_subscriptions_header = 0x7f0a0030;

  /**
   * action0 at 0x0031 precedes action_bar at 0x0032 because the digit '0' (0x30) is below '_'
   * (0x5F); digits sort ahead of underscores throughout, by the same rule.
   */
  public static final int action0 = 0x7f0a0031;

  public static final int action_bar = 0x7f0a0032;

  public static final int action_bar_activity_content = 0x7f0a0033;

  public static final int action_bar_container = 0x7f0a0034;

  public static final int action_bar_root = 0x7f0a0035;

  public static final int action_bar_spinner = 0x7f0a0036;

  public static final int action_bar_subtitle = 0x7f0a0037;

  public static final int action_bar_title = 0x7f0a0038;

  public static final int action_container = 0x7f0a0039;

  public static final int action_context_bar = 0x7f0a003a;

  public static final int action_divider = 0x7f0a003b;

  public static final int action_image = 0x7f0a003c;

  public static final int action_menu_divider = 0x7f0a003d;

  public static final int action_menu_presenter = 0x7f0a003e;

  public static final int action_mode_bar = 0x7f0a003f;

  public static final int action_mode_bar_stub = 0x7f0a0040;

  public static final int action_mode_close_button = 0x7f0a0041;

  public static final int action_text = 0x7f0a0042;

  /**
   * actions (0x0043) follows action_text because 's' is above '_'. activity_chooser_view_content
   * (0x0044) comes next, as 'o' in "actio" is below 'v' in "activ". actorsHeader (0x0045) follows
   * it, since 'i' is below 'o' on the fourth letter.
   */
  public static final int actions = 0x7f0a0043;

  public static final int activity_chooser_view_content = 0x7f0a0044;

  public static final int actorsHeader = 0x7f0a0045;

  public static final int actorsText = 0x7f0a0046;

  /**
   * adContainer (0x0047) and ad_container (0x0049) are two different ints, two apart, with
   * ad_background_image_view (0x0048) between them. The capital 'C' (0x43) sorts below '_', which
   * is why the camel-case name comes first.
   */
  public static final int adContainer = 0x7f0a0047;

  public static final int ad_background_image_view = 0x7f0a0048;

  public static final int ad_container = 0x7f0a0049;

  public static final int ad_image_view = 0x7f0a004a;

  public static final int ad_in_progress_label = 0x7f0a004b;

  public static final int ad_label = 0x7f0a004c;

  public static final int ad_skip_button = 0x7f0a004d;

  public static final int ad_skip_text = 0x7f0a004e;

  public static final int add = 0x7f0a004f;

  public static final int adjust_height = 0x7f0a0050;

  public static final int adjust_width = 0x7f0a0051;

  public static final int alertTitle = 0x7f0a0052;

  public static final int all = 0x7f0a0053;

  public static final int always = 0x7f0a0054;

  /**
   * appBarLayout (0x0055) comes before appboy_content_cards_swipe_container (0x0056) since 'B'
   * (0x42) is below 'b' (0x62); case is never folded when ordering.
   */
  public static final int appBarLayout = 0x7f0a0055;

  /**
   * The two appboy_ ids (0x0056, 0x0057) sit far from the com_appboy_ run at 0x00c6, because
   * ordering compares whole names from their first letter and ignores any shared word inside them.
   */
  public static final int appboy_content_cards_swipe_container = 0x7f0a0056;

  public static final int appboy_feed_swipe_container = 0x7f0a0057;

  public static final int async = 0x7f0a0058;

  /**
   * audioHeader (0x0059) and audioTitle (0x005a) precede audio_list_view (0x005b), because 'H' and
   * 'T' both sort below '_'.
   */
  public static final int audioHeader = 0x7f0a0059;

  public static final int audioTitle = 0x7f0a005a;

  public static final int audio_list_view = 0x7f0a005b;

  public static final int auto = 0x7f0a005c;

  public static final int automatic = 0x7f0a005d;

  public static final int backgroundView = 0x7f0a005e;

  public static final int background_image_view = 0x7f0a005f;

  public static final int background_place_holder_image_view = 0x7f0a0060;

  public static final int barrier = 0x7f0a0061;

  public static final int beginning = 0x7f0a0062;

  public static final int blocking = 0x7f0a0063;

  public static final int blurred_background_image_view = 0x7f0a0064;

  /**
   * bookmarkButton (0x0065) and bookmarkButtonLabel (0x0066) are adjacent because the shorter name
   * is a prefix of the longer and sorts first. The same prefix rule places buyButton (0x007f) just
   * before buyButtonLabel.
   */
  public static final int bookmarkButton = 0x7f0a0065;

  public static final int bookmarkButtonLabel = 0x7f0a0066;

  public static final int bottom = 0x7f0a0067;

  public static final int bottom_sheet_item_icon = 0x7f0a0068;

  public static final int bottom_sheet_item_text = 0x7f0a0069;

  public static final int box_count = 0x7f0a006a;

  public static final int brandLogo = 0x7f0a006b;

  public static final int brandLogoView = 0x7f0a006c;

  public static final int brandStatementTextView = 0x7f0a006d;

  public static final int browser_actions_header_text = 0x7f0a006e;

  public static final int browser_actions_menu_item_icon = 0x7f0a006f;

  public static final int browser_actions_menu_item_text = 0x7f0a0070;

  public static final int browser_actions_menu_items = 0x7f0a0071;

  public static final int browser_actions_menu_view = 0x7f0a0072;

  public static final int bufferingView = 0x7f0a0073;

  /**
   * button (0x0074) opens a run of eleven names with that stem, 0x0074 to 0x007e. Names with a
   * capital after the stem (buttonBarrierStart, buttonBottomBarrier, buttonPanel) come before the
   * underscore names, and the plural buttonsGuideline ends the run.
   */
  public static final int button = 0x7f0a0074;

  /**
   * buttonBarrierStart (0x0075) precedes buttonBottomBarrier (0x0076) on the second letter after
   * "button", 'a' versus 'o'.
   */
  public static final int buttonBarrierStart = 0x7f0a0075;

  public static final int buttonBottomBarrier = 0x7f0a0076;

  public static final int buttonPanel = 0x7f0a0077;

  /**
   * button_0 to button_3 hold 0x0078 to 0x007b. With single digits, text order and number order
   * agree, so button_0 plus n gives button_n for n from 0 to 3.
   */
  public static final int button_0 = 0x7f0a0078;

  public static final int button_1 = 0x7f0a0079;

  public static final int button_2 = 0x7f0a007a;

  public static final int button_3 = 0x7f0a007b;

  /**
   * button_close (0x007c) follows the digit names because every digit is below 'c', and
   * button_play_pause_toggle (0x007d) follows it on 'c' versus 'p'.
   */
  public static final int button_close = 0x7f0a007c;

  public static final int button_play_pause_toggle = 0x7f0a007d;

  /**
   * buttonsGuideline is at 0x007e, after all button_ names, because 's' (0x73) is above '_'
   * (0x5F).
   */
  public static final int buttonsGuideline = 0x7f0a007e;

  public static final int buyButton = 0x7f0a007f;

  public static final int buyButtonLabel = 0x7f0a0080;

  public static final int cancel_action = 0x7f0a0081;

  public static final int cancel_button = 0x7f0a0082;

  /**
   * The five carousel names hold 0x0083 to 0x0087 and the eight carrousel names hold 0x0088 to
   * 0x008f. The two stems stay apart because "caro" sorts below "carr" on the fourth letter.
   */
  public static final int carouselHeaderArrow = 0x7f0a0083;

  public static final int carouselHeaderContainer = 0x7f0a0084;

  public static final int carouselHeaderTextView = 0x7f0a0085;

  public static final int carouselRecyclerview = 0x7f0a0086;

  public static final int carouselsView = 0x7f0a0087;

  /**
   * carrouselProviderHeaderLogoSimpleDraweeView (0x0088) precedes carrouselProviderHeaderTextView
   * (0x0089) on 'L' versus 'T', and carrouselProviderHeaderView (0x008a) follows on 'T' versus
   * 'V'.
   */
  public static final int carrouselProviderHeaderLogoSimpleDraweeView = 0x7f0a0088;

  public static final int carrouselProviderHeaderTextView = 0x7f0a0089;

  public static final int carrouselProviderHeaderView = 0x7f0a008a;

  public static final int carrousel_item_container = 0x7f0a008b;

  public static final int carrousel_item_image = 0x7f0a008c;

  public static final int carrousel_item_play = 0x7f0a008d;

  public static final int carrousel_item_time_remaining = 0x7f0a008e;

  public static final int carrousel_item_title = 0x7f0a008f;

  /**
   * The thirteen camel-case cast names, castBackgroundImage (0x0090) to castYouthPinInput
   * (0x009c), all come before the fifteen cast_ names starting at 0x009d, since a capital after
   * "cast" is below '_'.
   */
  public static final int castBackgroundImage = 0x7f0a0090;

  public static final int castControllerDialogRecycler = 0x7f0a0091;

  public static final int castDialogRoot = 0x7f0a0092;

  public static final int castHeader = 0x7f0a0093;

  public static final int castIcon = 0x7f0a0094;

  public static final int castPauseButton = 0x7f0a0095;

  public static final int castPinAlert = 0x7f0a0096;

  public static final int castPlayerControl = 0x7f0a0097;

  public static final int castReceiverIcon = 0x7f0a0098;

  public static final int castReceiverName = 0x7f0a0099;

  /**
   * castShadow1 (0x009a) and castShadow2 (0x009b) are adjacent; with one digit each, castShadow1
   * plus 1 is castShadow2.
   */
  public static final int castShadow1 = 0x7f0a009a;

  public static final int castShadow2 = 0x7f0a009b;

  public static final int castYouthPinInput = 0x7f0a009c;

  /**
   * The nine cast_button_type_ ids are contiguous, 0x009d to 0x00a5.
   * cast_button_type_forward_30_seconds (0x00a0) is placed by its first differing letter, 'f',
   * after empty and before mute; the 30 inside it plays no part.
   */
  public static final int cast_button_type_closed_caption = 0x7f0a009d;

  public static final int cast_button_type_custom = 0x7f0a009e;

  public static final int cast_button_type_empty = 0x7f0a009f;

  public static final int cast_button_type_forward_30_seconds = 0x7f0a00a0;

  public static final int cast_button_type_mute_toggle = 0x7f0a00a1;

  public static final int cast_button_type_play_pause_toggle = 0x7f0a00a2;

  public static final int cast_button_type_rewind_30_seconds = 0x7f0a00a3;

  public static final int cast_button_type_skip_next = 0x7f0a00a4;

  public static final int cast_button_type_skip_previous = 0x7f0a00a5;

  /**
   * The three cast_featurehighlight_ ids (0x00a6 to 0x00a8) run help_text_body_view,
   * help_text_header_view, view, because 'b' is below 'h' and the 'h' of "help" is below 'v'.
   */
  public static final int cast_featurehighlight_help_text_body_view = 0x7f0a00a6;

  public static final int cast_featurehighlight_help_text_header_view = 0x7f0a00a7;

  public static final int cast_featurehighlight_view = 0x7f0a00a8;

  public static final int cast_notification_id = 0x7f0a00a9;

  public static final int cast_seek_bar = 0x7f0a00aa;

  public static final int cast_title_guideline = 0x7f0a00ab;

  /**
   * center (0x00ac) precedes centerCrop (0x00ad) and centerInside (0x00ae), which precede
   * center_horizontal (0x00af) and center_vertical (0x00b0). The order is prefix first, then
   * capitals, then underscore names.
   */
  public static final int center = 0x7f0a00ac;

  public static final int centerCrop = 0x7f0a00ad;

  public static final int centerInside = 0x7f0a00ae;

  public static final int center_horizontal = 0x7f0a00af;

  public static final int center_vertical = 0x7f0a00b0;

  public static final int chains = 0x7f0a00b1;

  /**
   * channelIcon (0x00b2), channelLogo (0x00b3), channelProgressbar and channelRootLayout (0x00b5)
   * all come before channel_list (0x00b6). channelLogo and channel_logo (0x00b8) are separate ids
   * five apart.
   */
  public static final int channelIcon = 0x7f0a00b2;

  public static final int channelLogo = 0x7f0a00b3;

  public static final int channelProgressbar = 0x7f0a00b4;

  public static final int channelRootLayout = 0x7f0a00b5;

  public static final int channel_list = 0x7f0a00b6;

  public static final int channel_list_swiperefreshlayout = 0x7f0a00b7;

  public static final int channel_logo = 0x7f0a00b8;

  /**
   * channels_gridview (0x00b9) follows every channel_ name because 's' is above '_'.
   */
  public static final int channels_gridview = 0x7f0a00b9;

  public static final int checkbox = 0x7f0a00ba;

  public static final int checked = 0x7f0a00bb;

  public static final int chip = 0x7f0a00bc;

  public static final int chip_group = 0x7f0a00bd;

  public static final int chronometer = 0x7f0a00be;

  public static final int circleBackground = 0x7f0a00bf;

  public static final int clearFiltersButton = 0x7f0a00c0;

  public static final int clear_text = 0x7f0a00c1;

  public static final int clip_horizontal = 0x7f0a00c2;

  public static final int clip_vertical = 0x7f0a00c3;

  public static final int close = 0x7f0a00c4;

  public static final int collapseActionView = 0x7f0a00c5;

  /**
   * The com_appboy_ names form one run of 92 ids, 0x00c6 to 0x0121. com_facebook_ follows at
   * 0x0122, as 'a' precedes 'f'.
   */
  public static final int com_appboy_banner_image_card_imageview_stub = 0x7f0a00c6;

  public static final int com_appboy_captioned_image_card_domain = 0x7f0a00c7;

  public static final int com_appboy_captioned_image_card_image = 0x7f0a00c8;

  public static final int com_appboy_captioned_image_card_imageview_stub = 0x7f0a00c9;

  public static final int com_appboy_captioned_image_card_title_container = 0x7f0a00ca;

  public static final int com_appboy_captioned_image_description = 0x7f0a00cb;

  public static final int com_appboy_captioned_image_title = 0x7f0a00cc;

  public static final int com_appboy_content_cards = 0x7f0a00cd;

  public static final int com_appboy_content_cards_action_hint = 0x7f0a00ce;

  public static final int com_appboy_content_cards_banner_image_card_image_container = 0x7f0a00cf;

  public static final int com_appboy_content_cards_captioned_image_card_image_container = 0x7f0a00d0;

  public static final int com_appboy_content_cards_captioned_image_description = 0x7f0a00d1;

  public static final int com_appboy_content_cards_captioned_image_title = 0x7f0a00d2;

  public static final int com_appboy_content_cards_network_unavailable = 0x7f0a00d3;

  public static final int com_appboy_content_cards_pinned_icon = 0x7f0a00d4;

  public static final int com_appboy_content_cards_recycler = 0x7f0a00d5;

  public static final int com_appboy_content_cards_short_news_card_description = 0x7f0a00d6;

  public static final int com_appboy_content_cards_short_news_card_image_container = 0x7f0a00d7;

  public static final int com_appboy_content_cards_short_news_card_title = 0x7f0a00d8;

  public static final int com_appboy_content_cards_text_announcement_card_description = 0x7f0a00d9;

  public static final int com_appboy_content_cards_text_announcement_card_title = 0x7f0a00da;

  public static final int com_appboy_content_cards_unread_bar = 0x7f0a00db;

  public static final int com_appboy_feed = 0x7f0a00dc;

  public static final int com_appboy_feed_empty_feed = 0x7f0a00dd;

  public static final int com_appboy_feed_loading_spinner = 0x7f0a00de;

  public static final int com_appboy_feed_network_error = 0x7f0a00df;

  public static final int com_appboy_feed_root = 0x7f0a00e0;

  public static final int com_appboy_feed_transparent_full_bounds_container_view = 0x7f0a00e1;

  /**
   * The com_appboy_inappmessage_ sub-run spans 0x00e2 to 0x010c, 43 ids. It holds the full names,
   * then html_full, then modal, then slideup, each block in name order.
   */
  public static final int com_appboy_inappmessage_button_background_ripple_internal_gradient = 0x7f0a00e2;

  /**
   * com_appboy_inappmessage_full (0x00e3) precedes com_appboy_inappmessage_full_all_content_parent
   * (0x00e4) because a name that is a prefix of another sorts first. The same holds for _modal at
   * 0x00f4 and _slideup at 0x0106.
   */
  public static final int com_appboy_inappmessage_full = 0x7f0a00e3;

  public static final int com_appboy_inappmessage_full_all_content_parent = 0x7f0a00e4;

  /**
   * _full_button_dual_one (0x00e5) precedes _full_button_dual_two (0x00e6) on 'o' versus 't', so
   * these word suffixes are ordered alphabetically, not by count.
   */
  public static final int com_appboy_inappmessage_full_button_dual_one = 0x7f0a00e5;

  public static final int com_appboy_inappmessage_full_button_dual_two = 0x7f0a00e6;

  public static final int com_appboy_inappmessage_full_button_layout_dual = 0x7f0a00e7;

  public static final int com_appboy_inappmessage_full_button_layout_single = 0x7f0a00e8;

  public static final int com_appboy_inappmessage_full_button_single_one = 0x7f0a00e9;

  public static final int com_appboy_inappmessage_full_close_button = 0x7f0a00ea;

  public static final int com_appboy_inappmessage_full_frame = 0x7f0a00eb;

  public static final int com_appboy_inappmessage_full_header_text = 0x7f0a00ec;

  public static final int com_appboy_inappmessage_full_imageview = 0x7f0a00ed;

  public static final int com_appboy_inappmessage_full_message = 0x7f0a00ee;

  public static final int com_appboy_inappmessage_full_scrollview = 0x7f0a00ef;

  public static final int com_appboy_inappmessage_full_text_and_button_content_parent = 0x7f0a00f0;

  public static final int com_appboy_inappmessage_full_text_layout = 0x7f0a00f1;

  /**
   * html_full and html_full_webview (0x00f2, 0x00f3) sit between the full and modal blocks, since
   * 'h' falls between 'f' and 'm'.
   */
  public static final int com_appboy_inappmessage_html_full = 0x7f0a00f2;

  public static final int com_appboy_inappmessage_html_full_webview = 0x7f0a00f3;

  public static final int com_appboy_inappmessage_modal = 0x7f0a00f4;

  public static final int com_appboy_inappmessage_modal_button_dual_one = 0x7f0a00f5;

  public static final int com_appboy_inappmessage_modal_button_dual_two = 0x7f0a00f6;

  public static final int com_appboy_inappmessage_modal_button_layout_dual = 0x7f0a00f7;

  public static final int com_appboy_inappmessage_modal_button_layout_single = 0x7f0a00f8;

  public static final int com_appboy_inappmessage_modal_button_single_one = 0x7f0a00f9;

  public static final int com_appboy_inappmessage_modal_close_button = 0x7f0a00fa;

  public static final int com_appboy_inappmessage_modal_container = 0x7f0a00fb;

  public static final int com_appboy_inappmessage_modal_frame = 0x7f0a00fc;

  public static final int com_appboy_inappmessage_modal_graphic_bound = 0x7f0a00fd;

  public static final int com_appboy_inappmessage_modal_header_text = 0x7f0a00fe;

  public static final int com_appboy_inappmessage_modal_icon = 0x7f0a00ff;

  public static final int com_appboy_inappmessage_modal_image_layout = 0x7f0a0100;

  public static final int com_appboy_inappmessage_modal_imageview = 0x7f0a0101;

  public static final int com_appboy_inappmessage_modal_message = 0x7f0a0102;

  public static final int com_appboy_inappmessage_modal_scrollview = 0x7f0a0103;

  public static final int com_appboy_inappmessage_modal_text_and_button_layout = 0x7f0a0104;

  public static final int com_appboy_inappmessage_modal_text_layout = 0x7f0a0105;

  public static final int com_appboy_inappmessage_slideup = 0x7f0a0106;

  public static final int com_appboy_inappmessage_slideup_chevron = 0x7f0a0107;

  public static final int com_appboy_inappmessage_slideup_container = 0x7f0a0108;

  public static final int com_appboy_inappmessage_slideup_icon = 0x7f0a0109;

  public static final int com_appboy_inappmessage_slideup_image_layout = 0x7f0a010a;

  public static final int com_appboy_inappmessage_slideup_imageview = 0x7f0a010b;

  public static final int com_appboy_inappmessage_slideup_message = 0x7f0a010c;

  /**
   * com_appboy_newsfeed_item_read_indicator_image_switcher (0x010d) follows the inappmessage run
   * because 'n' is above 'i'.
   */
  public static final int com_appboy_newsfeed_item_read_indicator_image_switcher = 0x7f0a010d;

  public static final int com_appboy_short_news_card_description = 0x7f0a010e;

  public static final int com_appboy_short_news_card_domain = 0x7f0a010f;

  public static final int com_appboy_short_news_card_image = 0x7f0a0110;

  public static final int com_appboy_short_news_card_imageview_stub = 0x7f0a0111;

  public static final int com_appboy_short_news_card_title = 0x7f0a0112;

  /**
   * com_appboy_story_button_next (0x0113) precedes com_appboy_story_button_previous (0x0114) on
   * 'n' versus 'p'.
   */
  public static final int com_appboy_story_button_next = 0x7f0a0113;

  public static final int com_appboy_story_button_previous = 0x7f0a0114;

  public static final int com_appboy_story_full_layout = 0x7f0a0115;

  public static final int com_appboy_story_image_view = 0x7f0a0116;

  public static final int com_appboy_story_relative_layout = 0x7f0a0117;

  public static final int com_appboy_story_text_view = 0x7f0a0118;

  public static final int com_appboy_story_text_view_container = 0x7f0a0119;

  public static final int com_appboy_story_text_view_small = 0x7f0a011a;

  public static final int com_appboy_story_text_view_small_container = 0x7f0a011b;

  public static final int com_appboy_stubbed_feed_image_view = 0x7f0a011c;

  public static final int com_appboy_stubbed_feed_image_view_parent = 0x7f0a011d;

  public static final int com_appboy_text_announcement_card_description = 0x7f0a011e;

  public static final int com_appboy_text_announcement_card_domain = 0x7f0a011f;

  public static final int com_appboy_text_announcement_card_title = 0x7f0a0120;

  public static final int com_appboy_webview_activity_webview = 0x7f0a0121;

  /**
   * The ten com_facebook_ ids fill 0x0122 to 0x012b with no other name among them.
   */
  public static final int com_facebook_body_frame = 0x7f0a0122;

  public static final int com_facebook_button_xout = 0x7f0a0123;

  public static final int com_facebook_device_auth_instructions = 0x7f0a0124;

  public static final int com_facebook_fragment_container = 0x7f0a0125;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0126;

  /**
   * com_facebook_smart_instructions_0 (0x0127) precedes com_facebook_smart_instructions_or
   * (0x0128), because the digit '0' is below 'o'.
   */
  public static final int com_facebook_smart_instructions_0 = 0x7f0a0127;

  public static final int com_facebook_smart_instructions_or = 0x7f0a0128;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0129;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a012a;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a012b;

  /**
   * confirmButton (0x012c) and confirm_button (0x012d) are separate ids one apart; the capital 'B'
   * sorts below '_'.
   */
  public static final int confirmButton = 0x7f0a012c;

  public static final int confirm_button = 0x7f0a012d;

  public static final int confirmation_code = 0x7f0a012e;

  public static final int consent_privacy_settings_label = 0x7f0a012f;

  public static final int consent_privacy_settings_switch = 0x7f0a0130;

  public static final int constraintLayout = 0x7f0a0131;

  /**
   * container (0x0132) precedes content (0x0133) on the fifth letter, 'a' versus 'e'. Every
   * content name then follows, ending with content_layout at 0x013a.
   */
  public static final int container = 0x7f0a0132;

  public static final int content = 0x7f0a0133;

  public static final int contentEndGuideline = 0x7f0a0134;

  public static final int contentGuideline = 0x7f0a0135;

  public static final int contentLayout = 0x7f0a0136;

  public static final int contentNameAndPrice = 0x7f0a0137;

  public static final int contentPanel = 0x7f0a0138;

  public static final int contentStartGuideline = 0x7f0a0139;

  /**
   * content_layout (0x013a) and contentLayout (0x0136) are separate ids four apart.
   */
  public static final int content_layout = 0x7f0a013a;

  public static final int controlIcon = 0x7f0a013b;

  public static final int controlText = 0x7f0a013c;

  public static final int controllers = 0x7f0a013d;

  public static final int coordinator = 0x7f0a013e;

  public static final int crashlytics_switch = 0x7f0a013f;

  public static final int creditsContainer = 0x7f0a0140;

  public static final int currentSeasonNumberText = 0x7f0a0141;

  public static final int custom = 0x7f0a0142;

  public static final int customPanel = 0x7f0a0143;

  public static final int cut = 0x7f0a0144;

  public static final int dark = 0x7f0a0145;

  public static final int date_picker_actions = 0x7f0a0146;

  public static final int date_time_date = 0x7f0a0147;

  public static final int date_time_time = 0x7f0a0148;

  public static final int decor_content_parent = 0x7f0a0149;

  public static final int decs_linearLayout = 0x7f0a014a;

  public static final int default_activity_button = 0x7f0a014b;

  /**
   * description (0x014c) comes first, then descriptionContainer, descriptionTabLayout and
   * descriptionText (0x014f), then description_container (0x0150). The order is prefix first, then
   * capitals in letter order, then the underscore name.
   */
  public static final int description = 0x7f0a014c;

  public static final int descriptionContainer = 0x7f0a014d;

  public static final int descriptionTabLayout = 0x7f0a014e;

  public static final int descriptionText = 0x7f0a014f;

  public static final int description_container = 0x7f0a0150;

  public static final int design_bottom_sheet = 0x7f0a0151;

  public static final int design_menu_item_action_area = 0x7f0a0152;

  public static final int design_menu_item_action_area_stub = 0x7f0a0153;

  public static final int design_menu_item_text = 0x7f0a0154;

  public static final int design_navigation_view = 0x7f0a0155;

  /**
   * The sixteen details_ ids run contiguously from 0x0156 to 0x0165.
   */
  public static final int details_cast_content = 0x7f0a0156;

  public static final int details_cast_title = 0x7f0a0157;

  public static final int details_category = 0x7f0a0158;

  public static final int details_channel_title = 0x7f0a0159;

  public static final int details_container = 0x7f0a015a;

  public static final int details_coordinator_layout = 0x7f0a015b;

  /**
   * details_pager (0x015c) precedes details_pager_cast, details_pager_description and
   * details_pager_tabs (0x015d to 0x015f).
   */
  public static final int details_pager = 0x7f0a015c;

  public static final int details_pager_cast = 0x7f0a015d;

  public static final int details_pager_description = 0x7f0a015e;

  public static final int details_pager_tabs = 0x7f0a015f;

  public static final int details_production_year_recall_categories = 0x7f0a0160;

  public static final int details_rating_stars = 0x7f0a0161;

  public static final int details_scrollview = 0x7f0a0162;

  public static final int details_start_end = 0x7f0a0163;

  public static final int details_subtitle = 0x7f0a0164;

  public static final int details_title = 0x7f0a0165;

  /**
   * The eight dialog_ ids fill 0x0166 to 0x016d; dialog_button sorts first because 'b' is below
   * 'r'.
   */
  public static final int dialog_button = 0x7f0a0166;

  public static final int dialog_rental_message = 0x7f0a0167;

  public static final int dialog_rental_ok = 0x7f0a0168;

  public static final int dialog_rental_option_description = 0x7f0a0169;

  public static final int dialog_rental_option_price = 0x7f0a016a;

  public static final int dialog_rental_option_title = 0x7f0a016b;

  public static final int dialog_rental_subtitle = 0x7f0a016c;

  public static final int dialog_rental_title = 0x7f0a016d;

  public static final int dimensions = 0x7f0a016e;

  public static final int direct = 0x7f0a016f;

  public static final int directorHeader = 0x7f0a0170;

  public static final int directorText = 0x7f0a0171;

  public static final int disableHome = 0x7f0a0172;

  public static final int disclaimer = 0x7f0a0173;

  public static final int display_always = 0x7f0a0174;

  /**
   * divider (0x0175) and divider2 (0x0176) are adjacent, with the plain name first as a prefix.
   */
  public static final int divider = 0x7f0a0175;

  public static final int divider2 = 0x7f0a0176;

  public static final int dropdown_menu = 0x7f0a0177;

  public static final int durationTime = 0x7f0a0178;

  /**
   * The nineteen easycast_ ids are contiguous, 0x0179 to 0x018b.
   */
  public static final int easycast_default_device_container = 0x7f0a0179;

  public static final int easycast_default_device_icon = 0x7f0a017a;

  public static final int easycast_default_device_name = 0x7f0a017b;

  public static final int easycast_devices_list = 0x7f0a017c;

  public static final int easycast_dialog_background_overlay = 0x7f0a017d;

  public static final int easycast_howto_link_chromecast = 0x7f0a017e;

  public static final int easycast_howto_link_chromecast_arrow = 0x7f0a017f;

  public static final int easycast_howto_link_stb = 0x7f0a0180;

  public static final int easycast_howto_link_stb_arrow = 0x7f0a0181;

  public static final int easycast_howto_links = 0x7f0a0182;

  public static final int easycast_howto_steps_container = 0x7f0a0183;

  /**
   * easycast_howto_text1 to easycast_howto_text3 hold 0x0184 to 0x0186, so text1 plus n gives
   * text(1+n) for n from 0 to 2.
   */
  public static final int easycast_howto_text1 = 0x7f0a0184;

  public static final int easycast_howto_text2 = 0x7f0a0185;

  public static final int easycast_howto_text3 = 0x7f0a0186;

  public static final int easycast_preselected_device_connecting = 0x7f0a0187;

  public static final int easycast_preselected_device_container = 0x7f0a0188;

  public static final int easycast_preselected_device_icon = 0x7f0a0189;

  public static final int easycast_preselected_device_name = 0x7f0a018a;

  public static final int easycast_preselected_device_status = 0x7f0a018b;

  public static final int editIcon = 0x7f0a018c;

  public static final int editLayout = 0x7f0a018d;

  public static final int editSortAndFilterView = 0x7f0a018e;

  public static final int editText = 0x7f0a018f;

  public static final int edit_favorites = 0x7f0a0190;

  public static final int edit_query = 0x7f0a0191;

  /**
   * emptyStateButton (0x0192) through emptyStateTitle (0x0196) come before empty_favorites_button
   * (0x0197).
   */
  public static final int emptyStateButton = 0x7f0a0192;

  public static final int emptyStateImageView = 0x7f0a0193;

  public static final int emptyStateScroll = 0x7f0a0194;

  /**
   * emptyStateText (0x0195) precedes emptyStateTitle (0x0196) on 'e' versus 'i'.
   */
  public static final int emptyStateText = 0x7f0a0195;

  public static final int emptyStateTitle = 0x7f0a0196;

  public static final int empty_favorites_button = 0x7f0a0197;

  public static final int end = 0x7f0a0198;

  public static final int end_padder = 0x7f0a0199;

  public static final int end_text = 0x7f0a019a;

  public static final int end_text_container = 0x7f0a019b;

  public static final int enterAlways = 0x7f0a019c;

  public static final int enterAlwaysCollapsed = 0x7f0a019d;

  /**
   * The four episode ids run 0x019e to 0x01a1: episodeBuyPrice, episodeDescriptionTextView,
   * episodeSubscriptionInfoTextView, episodeTitleTextView, in capital order B, D, S, T.
   */
  public static final int episodeBuyPrice = 0x7f0a019e;

  public static final int episodeDescriptionTextView = 0x7f0a019f;

  public static final int episodeSubscriptionInfoTextView = 0x7f0a01a0;

  public static final int episodeTitleTextView = 0x7f0a01a1;

  public static final int exitUntilCollapsed = 0x7f0a01a2;

  /**
   * The 24 exo_ ids are contiguous, from exo_ad_overlay (0x01a3) to exo_vr (0x01ba).
   */
  public static final int exo_ad_overlay = 0x7f0a01a3;

  public static final int exo_artwork = 0x7f0a01a4;

  public static final int exo_buffering = 0x7f0a01a5;

  public static final int exo_content_frame = 0x7f0a01a6;

  /**
   * exo_controller (0x01a7) precedes exo_controller_placeholder (0x01a8). exo_progress (0x01b2)
   * and exo_progress_placeholder (0x01b3) follow the same prefix rule.
   */
  public static final int exo_controller = 0x7f0a01a7;

  public static final int exo_controller_placeholder = 0x7f0a01a8;

  public static final int exo_duration = 0x7f0a01a9;

  public static final int exo_error_message = 0x7f0a01aa;

  public static final int exo_ffwd = 0x7f0a01ab;

  public static final int exo_next = 0x7f0a01ac;

  public static final int exo_overlay = 0x7f0a01ad;

  /**
   * exo_pause (0x01ae) precedes exo_play (0x01af) on 'a' versus 'l'.
   */
  public static final int exo_pause = 0x7f0a01ae;

  public static final int exo_play = 0x7f0a01af;

  public static final int exo_position = 0x7f0a01b0;

  public static final int exo_prev = 0x7f0a01b1;

  public static final int exo_progress = 0x7f0a01b2;

  public static final int exo_progress_placeholder = 0x7f0a01b3;

  public static final int exo_repeat_toggle = 0x7f0a01b4;

  public static final int exo_rew = 0x7f0a01b5;

  public static final int exo_shuffle = 0x7f0a01b6;

  public static final int exo_shutter = 0x7f0a01b7;

  public static final int exo_subtitles = 0x7f0a01b8;

  public static final int exo_track_selection_view = 0x7f0a01b9;

  public static final int exo_vr = 0x7f0a01ba;

  /**
   * expand_activities_button (0x01bb) precedes expanded_controller_layout (0x01bc) because '_' is
   * below 'e'.
   */
  public static final int expand_activities_button = 0x7f0a01bb;

  public static final int expanded_controller_layout = 0x7f0a01bc;

  public static final int expanded_menu = 0x7f0a01bd;

  public static final int extraInfoBarrier = 0x7f0a01be;

  public static final int extraInfoIcon = 0x7f0a01bf;

  public static final int extraInfoText = 0x7f0a01c0;

  public static final int fade = 0x7f0a01c1;

  public static final int favorites_empty = 0x7f0a01c2;

  /**
   * fill (0x01c3), fill_horizontal and fill_vertical come before filled (0x01c6), as '_' is below
   * 'e'.
   */
  public static final int fill = 0x7f0a01c3;

  public static final int fill_horizontal = 0x7f0a01c4;

  public static final int fill_vertical = 0x7f0a01c5;

  public static final int filled = 0x7f0a01c6;

  /**
   * filterCount (0x01c7) through filterTitle (0x01cb) precede filter_chip (0x01cc). filtersLayout
   * (0x01cd) follows because 's' is above '_'.
   */
  public static final int filterCount = 0x7f0a01c7;

  public static final int filterHeader = 0x7f0a01c8;

  public static final int filterSwitch = 0x7f0a01c9;

  public static final int filterText = 0x7f0a01ca;

  public static final int filterTitle = 0x7f0a01cb;

  public static final int filter_chip = 0x7f0a01cc;

  public static final int filtersLayout = 0x7f0a01cd;

  /**
   * fit (0x01ce) heads seven names ending with fitXY (0x01d4); the capitals after "fit" order them
   * B, C, E, S, T, X.
   */
  public static final int fit = 0x7f0a01ce;

  public static final int fitBottomStart = 0x7f0a01cf;

  public static final int fitCenter = 0x7f0a01d0;

  public static final int fitEnd = 0x7f0a01d1;

  public static final int fitStart = 0x7f0a01d2;

  public static final int fitToContents = 0x7f0a01d3;

  public static final int fitXY = 0x7f0a01d4;

  /**
   * fixed (0x01d5) precedes fixed_height and fixed_width (0x01d6, 0x01d7), with 'h' below 'w'.
   */
  public static final int fixed = 0x7f0a01d5;

  public static final int fixed_height = 0x7f0a01d6;

  public static final int fixed_width = 0x7f0a01d7;

  public static final int focusCrop = 0x7f0a01d8;

  public static final int forever = 0x7f0a01d9;

  /**
   * The five forgot_password_ ids fill 0x01da to 0x01de.
   */
  public static final int forgot_password_cancel = 0x7f0a01da;

  public static final int forgot_password_container = 0x7f0a01db;

  public static final int forgot_password_email = 0x7f0a01dc;

  public static final int forgot_password_reset_hint = 0x7f0a01dd;

  public static final int forgot_password_submit = 0x7f0a01de;

  /**
   * The 21 fragment_ ids are contiguous from 0x01df to 0x01f3. Within them, fragment_tabs_ takes
   * 0x01e5 to 0x01e9 and fragment_vp_ takes 0x01eb to 0x01f3.
   */
  public static final int fragment_guide_container = 0x7f0a01df;

  public static final int fragment_guide_date_spinner = 0x7f0a01e0;

  public static final int fragment_guide_progress = 0x7f0a01e1;

  public static final int fragment_guide_webview = 0x7f0a01e2;

  public static final int fragment_login_include = 0x7f0a01e3;

  public static final int fragment_root = 0x7f0a01e4;

  public static final int fragment_tabs_appbarlayout = 0x7f0a01e5;

  public static final int fragment_tabs_coordinatorlayout = 0x7f0a01e6;

  public static final int fragment_tabs_sliding_container_linearlayout = 0x7f0a01e7;

  public static final int fragment_tabs_slidingtablayout = 0x7f0a01e8;

  public static final int fragment_tabs_viewpager = 0x7f0a01e9;

  public static final int fragment_tvod_rent = 0x7f0a01ea;

  /**
   * fragment_vp_branding_day_ad_container (0x01eb) opens the nine fragment_vp_ ids.
   * fragment_vp_root (0x01f1) sits before fragment_vp_video (0x01f2) and fragment_vp_viewpager
   * (0x01f3), and those two differ at 'd' versus 'e'.
   */
  public static final int fragment_vp_branding_day_ad_container = 0x7f0a01eb;

  public static final int fragment_vp_cast_control = 0x7f0a01ec;

  public static final int fragment_vp_controllers = 0x7f0a01ed;

  public static final int fragment_vp_left_page = 0x7f0a01ee;

  public static final int fragment_vp_player_page = 0x7f0a01ef;

  public static final int fragment_vp_right_page = 0x7f0a01f0;

  public static final int fragment_vp_root = 0x7f0a01f1;

  public static final int fragment_vp_video = 0x7f0a01f2;

  public static final int fragment_vp_viewpager = 0x7f0a01f3;

  public static final int fullLayout = 0x7f0a01f4;

  public static final int fullscreen_transparent_overlay = 0x7f0a01f5;

  /**
   * ghost_view (0x01f6) precedes ghost_view_holder (0x01f7) as its prefix.
   */
  public static final int ghost_view = 0x7f0a01f6;

  public static final int ghost_view_holder = 0x7f0a01f7;

  public static final int gone = 0x7f0a01f8;

  public static final int gotit_button = 0x7f0a01f9;

  /**
   * gradient (0x01fa) precedes gradientTop and gradientView (0x01fb, 0x01fc), which are ordered
   * 'T' then 'V'.
   */
  public static final int gradient = 0x7f0a01fa;

  public static final int gradientTop = 0x7f0a01fb;

  public static final int gradientView = 0x7f0a01fc;

  public static final int greyOutView = 0x7f0a01fd;

  /**
   * The five grid_item_channel_ ids fill 0x01fe to 0x0202.
   */
  public static final int grid_item_channel_lock = 0x7f0a01fe;

  public static final int grid_item_channel_locked_overlay = 0x7f0a01ff;

  public static final int grid_item_channel_playing_highlight = 0x7f0a0200;

  public static final int grid_item_channel_preview = 0x7f0a0201;

  public static final int grid_item_channel_title = 0x7f0a0202;

  /**
   * group_divider (0x0203) precedes groups (0x0204) because '_' is below 's'.
   */
  public static final int group_divider = 0x7f0a0203;

  public static final int groups = 0x7f0a0204;

  public static final int guide_fragment_now_button = 0x7f0a0205;

  public static final int guideline = 0x7f0a0206;

  public static final int guidelineRight = 0x7f0a0207;

  /**
   * The seven help_ ids run 0x0208 to 0x020e, ordered by the word after help_ and then by its
   * suffix, divider before link.
   */
  public static final int help_feedback_divider = 0x7f0a0208;

  public static final int help_feedback_link = 0x7f0a0209;

  public static final int help_help_link = 0x7f0a020a;

  public static final int help_like_divider = 0x7f0a020b;

  public static final int help_like_link = 0x7f0a020c;

  public static final int help_rate_divider = 0x7f0a020d;

  public static final int help_rate_link = 0x7f0a020e;

  public static final int hideable = 0x7f0a020f;

  /**
   * The twenty highlights_ ids run 0x0210 to 0x0223. The three highlights_carrousel_tag_key_ ids
   * (0x0210 to 0x0212) come first, ordered channel, position, program.
   */
  public static final int highlights_carrousel_tag_key_channel = 0x7f0a0210;

  public static final int highlights_carrousel_tag_key_position = 0x7f0a0211;

  public static final int highlights_carrousel_tag_key_program = 0x7f0a0212;

  /**
   * highlights_marquee (0x0213) and highlights_marquee_ad (0x0214) come before
   * highlights_marquee_indicator_container. The eleven highlights_marquee_item_ ids follow, from
   * 0x0216 to 0x0220.
   */
  public static final int highlights_marquee = 0x7f0a0213;

  public static final int highlights_marquee_ad = 0x7f0a0214;

  public static final int highlights_marquee_indicator_container = 0x7f0a0215;

  public static final int highlights_marquee_item_buttons_container = 0x7f0a0216;

  public static final int highlights_marquee_item_container = 0x7f0a0217;

  public static final int highlights_marquee_item_extra_info = 0x7f0a0218;

  public static final int highlights_marquee_item_image = 0x7f0a0219;

  public static final int highlights_marquee_item_info = 0x7f0a021a;

  public static final int highlights_marquee_item_metadata_container = 0x7f0a021b;

  public static final int highlights_marquee_item_play = 0x7f0a021c;

  public static final int highlights_marquee_item_record = 0x7f0a021d;

  public static final int highlights_marquee_item_subtitle = 0x7f0a021e;

  public static final int highlights_marquee_item_time = 0x7f0a021f;

  public static final int highlights_marquee_item_title = 0x7f0a0220;

  public static final int highlights_marquee_text_container = 0x7f0a0221;

  public static final int highlights_teaser_collection_ad = 0x7f0a0222;

  public static final int highlights_teaser_collection_carrousel = 0x7f0a0223;

  /**
   * hightlights_carrousel_item_container (0x0224) and hightlights_drill_down (0x0225) follow every
   * highlights_ id, as "highl" sorts below "hight" on 'l' versus 't'.
   */
  public static final int hightlights_carrousel_item_container = 0x7f0a0224;

  public static final int hightlights_drill_down = 0x7f0a0225;

  /**
   * home (0x0226) precedes homeAsUp (0x0227) as its prefix.
   */
  public static final int home = 0x7f0a0226;

  public static final int homeAsUp = 0x7f0a0227;

  /**
   * The six hub ids run from hubContentContainer (0x0228) to hub_toggle_switch_view (0x022d).
   * hubToggleSwitchView (0x022a) and hub_toggle_switch_view are separate ids three apart.
   */
  public static final int hubContentContainer = 0x7f0a0228;

  public static final int hubElementsScrollView = 0x7f0a0229;

  public static final int hubToggleSwitchView = 0x7f0a022a;

  public static final int hub_carrousels = 0x7f0a022b;

  public static final int hub_root = 0x7f0a022c;

  public static final int hub_toggle_switch_view = 0x7f0a022d;

  /**
   * icon (0x022e), icon_group and icon_only (0x0230) are adjacent, because 'g' is below 'o'.
   */
  public static final int icon = 0x7f0a022e;

  public static final int icon_group = 0x7f0a022f;

  public static final int icon_only = 0x7f0a0230;

  public static final int ifRoom = 0x7f0a0231;

  /**
   * image (0x0232), imageGradient and imageView (0x0234) come first, then image_channel_lock,
   * image_container and image_show_preview (0x0237).
   */
  public static final int image = 0x7f0a0232;

  public static final int imageGradient = 0x7f0a0233;

  public static final int imageView = 0x7f0a0234;

  public static final int image_channel_lock = 0x7f0a0235;

  public static final int image_container = 0x7f0a0236;

  public static final int image_show_preview = 0x7f0a0237;

  public static final int include_container = 0x7f0a0238;

  public static final int indicator = 0x7f0a0239;

  public static final int indicators = 0x7f0a023a;

  public static final int info = 0x7f0a023b;

  public static final int inline = 0x7f0a023c;

  public static final int invisible = 0x7f0a023d;

  public static final int italic = 0x7f0a023e;

  /**
   * The thirteen camel-case item ids run 0x023f to 0x024b, with itemDurationTextView first and
   * itemTitle last. The item_ names follow from 0x024c.
   */
  public static final int itemDurationTextView = 0x7f0a023f;

  public static final int itemImageView = 0x7f0a0240;

  public static final int itemLiveProgressBarView = 0x7f0a0241;

  public static final int itemLiveProgressTimeTextView = 0x7f0a0242;

  public static final int itemLiveThumbImageView = 0x7f0a0243;

  public static final int itemLogoDraweeView = 0x7f0a0244;

  public static final int itemLowerCardContainer = 0x7f0a0245;

  public static final int itemPlayButtonTextView = 0x7f0a0246;

  public static final int itemProgressBar = 0x7f0a0247;

  /**
   * itemProgressBar (0x0247) precedes itemProgressLinearLayout (0x0248) on 'B' versus 'L'.
   */
  public static final int itemProgressLinearLayout = 0x7f0a0248;

  public static final int itemSubtitle = 0x7f0a0249;

  public static final int itemTimeTextView = 0x7f0a024a;

  public static final int itemTitle = 0x7f0a024b;

  public static final int item_container = 0x7f0a024c;

  public static final int item_list = 0x7f0a024d;

  public static final int item_record = 0x7f0a024e;

  public static final int item_touch_helper_previous_elevation = 0x7f0a024f;

  /**
   * label (0x0250) precedes labeled (0x0251) as its prefix.
   */
  public static final int label = 0x7f0a0250;

  public static final int labeled = 0x7f0a0251;

  public static final int landscapeGradientBottom = 0x7f0a0252;

  public static final int landscapeGradientTop = 0x7f0a0253;

  /**
   * large (0x0254) precedes largeLabel (0x0255) as its prefix.
   */
  public static final int large = 0x7f0a0254;

  public static final int largeLabel = 0x7f0a0255;

  /**
   * The seven layout_ ids run 0x0256 to 0x025c.
   */
  public static final int layout_account_info = 0x7f0a0256;

  public static final int layout_buttons_container = 0x7f0a0257;

  public static final int layout_debugging = 0x7f0a0258;

  public static final int layout_preview_image = 0x7f0a0259;

  public static final int layout_progress_bar = 0x7f0a025a;

  public static final int layout_settings_consents = 0x7f0a025b;

  public static final int layout_settings_enable_recall = 0x7f0a025c;

  public static final int left = 0x7f0a025d;

  public static final int light = 0x7f0a025e;

  /**
   * line1 (0x025f) and line3 (0x0260) are adjacent values. Numbering counts declared names only,
   * so the digits in a name carry no arithmetic meaning.
   */
  public static final int line1 = 0x7f0a025f;

  public static final int line3 = 0x7f0a0260;

  public static final int listMode = 0x7f0a0261;

  public static final int list_group_ce_indicator = 0x7f0a0262;

  public static final int list_group_name = 0x7f0a0263;

  /**
   * list_item (0x0264) opens 48 contiguous list_item ids, ending with list_item_search_tvod_title
   * at 0x0293.
   */
  public static final int list_item = 0x7f0a0264;

  public static final int list_item_cast_device_description = 0x7f0a0265;

  public static final int list_item_cast_device_icon = 0x7f0a0266;

  public static final int list_item_cast_device_name = 0x7f0a0267;

  public static final int list_item_cast_device_root = 0x7f0a0268;

  /**
   * The fourteen list_item_channel_ ids fill 0x0269 to 0x0276.
   */
  public static final int list_item_channel_container_icon = 0x7f0a0269;

  public static final int list_item_channel_drag = 0x7f0a026a;

  public static final int list_item_channel_drag_and_logo_frame_layout = 0x7f0a026b;

  public static final int list_item_channel_favorite = 0x7f0a026c;

  /**
   * list_item_channel_icon (0x026d) precedes list_item_channel_lock (0x026e) and
   * list_item_channel_lock_icon (0x026f).
   */
  public static final int list_item_channel_icon = 0x7f0a026d;

  public static final int list_item_channel_lock = 0x7f0a026e;

  public static final int list_item_channel_lock_icon = 0x7f0a026f;

  public static final int list_item_channel_name = 0x7f0a0270;

  public static final int list_item_channel_overflow_menu = 0x7f0a0271;

  public static final int list_item_channel_program_title_textview = 0x7f0a0272;

  public static final int list_item_channel_progress = 0x7f0a0273;

  public static final int list_item_channel_rootlayout = 0x7f0a0274;

  public static final int list_item_channel_selective_recall = 0x7f0a0275;

  public static final int list_item_channel_subtitle = 0x7f0a0276;

  /**
   * The list_item_recording_ names (0x0277 to 0x027e) precede the list_item_recordings_ names
   * (0x027f, 0x0280), since '_' is below 's'.
   */
  public static final int list_item_recording_episode_title = 0x7f0a0277;

  public static final int list_item_recording_icon_textview = 0x7f0a0278;

  public static final int list_item_recording_progress = 0x7f0a0279;

  public static final int list_item_recording_root = 0x7f0a027a;

  public static final int list_item_recording_status = 0x7f0a027b;

  public static final int list_item_recording_status_textview = 0x7f0a027c;

  public static final int list_item_recording_thumbnail = 0x7f0a027d;

  public static final int list_item_recording_title = 0x7f0a027e;

  public static final int list_item_recordings_lock_icon = 0x7f0a027f;

  public static final int list_item_recordings_overflow_menu_container = 0x7f0a0280;

  /**
   * The nineteen list_item_search_ ids fill 0x0281 to 0x0293. list_item_search_avod_ (0x0281 to
   * 0x0285) comes first and list_item_search_tvod_ (0x028e to 0x0293) comes last.
   */
  public static final int list_item_search_avod_provider_logo = 0x7f0a0281;

  public static final int list_item_search_avod_root = 0x7f0a0282;

  public static final int list_item_search_avod_subtitle = 0x7f0a0283;

  public static final int list_item_search_avod_thumbnail = 0x7f0a0284;

  public static final int list_item_search_avod_title = 0x7f0a0285;

  public static final int list_item_search_channel_logo = 0x7f0a0286;

  public static final int list_item_search_channel_root = 0x7f0a0287;

  public static final int list_item_search_episode_title = 0x7f0a0288;

  public static final int list_item_search_results_subtitle = 0x7f0a0289;

  public static final int list_item_search_root = 0x7f0a028a;

  public static final int list_item_search_selection_indicator = 0x7f0a028b;

  public static final int list_item_search_thumbnail = 0x7f0a028c;

  public static final int list_item_search_title = 0x7f0a028d;

  public static final int list_item_search_tvod_category = 0x7f0a028e;

  public static final int list_item_search_tvod_extra_info = 0x7f0a028f;

  public static final int list_item_search_tvod_rating_stars = 0x7f0a0290;

  public static final int list_item_search_tvod_root = 0x7f0a0291;

  public static final int list_item_search_tvod_thumbnail = 0x7f0a0292;

  public static final int list_item_search_tvod_title = 0x7f0a0293;

  /**
   * liveProgressTimeTextView (0x0294) precedes live_indicator_dot (0x0295) because 'P' is below
   * '_'.
   */
  public static final int liveProgressTimeTextView = 0x7f0a0294;

  public static final int live_indicator_dot = 0x7f0a0295;

  public static final int live_indicator_text = 0x7f0a0296;

  public static final int live_indicators = 0x7f0a0297;

  public static final int loading_indicator = 0x7f0a0298;

  public static final int lockView = 0x7f0a0299;

  public static final int lockedEpisodeView = 0x7f0a029a;

  /**
   * The fourteen login_ ids run 0x029b to 0x02a8; login_form (0x02a0) precedes
   * login_form_container (0x02a1).
   */
  public static final int login_agb_hint = 0x7f0a029b;

  public static final int login_button = 0x7f0a029c;

  public static final int login_container = 0x7f0a029d;

  public static final int login_email = 0x7f0a029e;

  public static final int login_forgot_password = 0x7f0a029f;

  public static final int login_form = 0x7f0a02a0;

  public static final int login_form_container = 0x7f0a02a1;

  public static final int login_password = 0x7f0a02a2;

  public static final int login_register_button = 0x7f0a02a3;

  /**
   * The five login_sso_ ids are 0x02a4 to 0x02a8; login_sso_container (0x02a5) falls between
   * amazon and facebook on 'c'.
   */
  public static final int login_sso_amazon = 0x7f0a02a4;

  public static final int login_sso_container = 0x7f0a02a5;

  public static final int login_sso_facebook = 0x7f0a02a6;

  public static final int login_sso_google = 0x7f0a02a7;

  public static final int login_sso_or_container = 0x7f0a02a8;

  public static final int logo = 0x7f0a02a9;

  public static final int logoGuideline = 0x7f0a02aa;

  /**
   * The fifteen main_ ids fill 0x02ab to 0x02b9. main_container and its eight suffixed forms take
   * 0x02ab to 0x02b3, before main_coordinator_layout (0x02b4), since "cont" is below "coor".
   */
  public static final int main_container = 0x7f0a02ab;

  public static final int main_container_bottom = 0x7f0a02ac;

  public static final int main_container_bottom_ad = 0x7f0a02ad;

  public static final int main_container_bottom_fragment = 0x7f0a02ae;

  public static final int main_container_bottom_shadow = 0x7f0a02af;

  public static final int main_container_overlay = 0x7f0a02b0;

  public static final int main_container_top = 0x7f0a02b1;

  public static final int main_container_top_mini = 0x7f0a02b2;

  public static final int main_container_top_player = 0x7f0a02b3;

  public static final int main_coordinator_layout = 0x7f0a02b4;

  public static final int main_drawer = 0x7f0a02b5;

  public static final int main_layout_content = 0x7f0a02b6;

  public static final int main_layout_drawer = 0x7f0a02b7;

  public static final int main_mini_details = 0x7f0a02b8;

  public static final int main_toolbar = 0x7f0a02b9;

  public static final int marqueeContainer = 0x7f0a02ba;

  public static final int marqueeViewPager2 = 0x7f0a02bb;

  public static final int masked = 0x7f0a02bc;

  /**
   * The five media ids with a capital after the stem (0x02bd to 0x02c1) precede the five media_
   * ids (0x02c2 to 0x02c6).
   */
  public static final int mediaAudioContainer = 0x7f0a02bd;

  public static final int mediaAudioTitle = 0x7f0a02be;

  public static final int mediaBottomSheetBorder = 0x7f0a02bf;

  public static final int mediaSubtitlesContainer = 0x7f0a02c0;

  public static final int mediaSubtitlesTitle = 0x7f0a02c1;

  public static final int media_actions = 0x7f0a02c2;

  public static final int media_controller_extra_buffering = 0x7f0a02c3;

  public static final int media_controller_player_control = 0x7f0a02c4;

  public static final int media_controller_youth_input = 0x7f0a02c5;

  public static final int media_radio_button = 0x7f0a02c6;

  public static final int menuLogo = 0x7f0a02c7;

  public static final int menu_item_easycast = 0x7f0a02c8;

  public static final int message = 0x7f0a02c9;

  public static final int middle = 0x7f0a02ca;

  public static final int mini = 0x7f0a02cb;

  public static final int mini_detail_header = 0x7f0a02cc;

  public static final int mobilePlayerView = 0x7f0a02cd;

  /**
   * The six month_ ids fill 0x02ce to 0x02d3.
   */
  public static final int month_grid = 0x7f0a02ce;

  public static final int month_navigation_bar = 0x7f0a02cf;

  public static final int month_navigation_fragment_toggle = 0x7f0a02d0;

  public static final int month_navigation_next = 0x7f0a02d1;

  public static final int month_navigation_previous = 0x7f0a02d2;

  public static final int month_title = 0x7f0a02d3;

  public static final int moreDescriptionLabel = 0x7f0a02d4;

  public static final int moreInfoButton = 0x7f0a02d5;

  public static final int moreInfoTextView = 0x7f0a02d6;

  public static final int movieExtraInfoIcon = 0x7f0a02d7;

  public static final int movieExtraInfoText = 0x7f0a02d8;

  public static final int movieOptions = 0x7f0a02d9;

  /**
   * moviePoster (0x02da) heads seven moviePoster ids, ending with moviePosterPortrait (0x02e0).
   */
  public static final int moviePoster = 0x7f0a02da;

  public static final int moviePosterBarrier = 0x7f0a02db;

  public static final int moviePosterBottomBarrier = 0x7f0a02dc;

  public static final int moviePosterEndBarrier = 0x7f0a02dd;

  public static final int moviePosterLandscape = 0x7f0a02de;

  public static final int moviePosterLandscapeGradient = 0x7f0a02df;

  public static final int moviePosterPortrait = 0x7f0a02e0;

  public static final int movieRatingStars = 0x7f0a02e1;

  public static final int movieRatingStarsText = 0x7f0a02e2;

  public static final int movieTitle = 0x7f0a02e3;

  public static final int movieViewPager = 0x7f0a02e4;

  /**
   * The 46 mr_ ids are contiguous, from mr_art (0x02e5) to mr_volume_slider (0x0312).
   */
  public static final int mr_art = 0x7f0a02e5;

  /**
   * The fourteen mr_cast_ ids fill 0x02e6 to 0x02f3.
   */
  public static final int mr_cast_checkbox = 0x7f0a02e6;

  public static final int mr_cast_close_button = 0x7f0a02e7;

  public static final int mr_cast_group_icon = 0x7f0a02e8;

  public static final int mr_cast_group_name = 0x7f0a02e9;

  public static final int mr_cast_list = 0x7f0a02ea;

  public static final int mr_cast_meta = 0x7f0a02eb;

  public static final int mr_cast_meta_art = 0x7f0a02ec;

  public static final int mr_cast_meta_subtitle = 0x7f0a02ed;

  public static final int mr_cast_meta_title = 0x7f0a02ee;

  public static final int mr_cast_route_icon = 0x7f0a02ef;

  public static final int mr_cast_route_name = 0x7f0a02f0;

  public static final int mr_cast_stop_button = 0x7f0a02f1;

  public static final int mr_cast_volume_layout = 0x7f0a02f2;

  public static final int mr_cast_volume_slider = 0x7f0a02f3;

  /**
   * The five mr_chooser_ ids fill 0x02f4 to 0x02f8.
   */
  public static final int mr_chooser_list = 0x7f0a02f4;

  public static final int mr_chooser_route_desc = 0x7f0a02f5;

  public static final int mr_chooser_route_icon = 0x7f0a02f6;

  public static final int mr_chooser_route_name = 0x7f0a02f7;

  public static final int mr_chooser_title = 0x7f0a02f8;

  public static final int mr_close = 0x7f0a02f9;

  public static final int mr_control_divider = 0x7f0a02fa;

  public static final int mr_control_playback_ctrl = 0x7f0a02fb;

  public static final int mr_control_subtitle = 0x7f0a02fc;

  public static final int mr_control_title = 0x7f0a02fd;

  public static final int mr_control_title_container = 0x7f0a02fe;

  public static final int mr_custom_control = 0x7f0a02ff;

  public static final int mr_default_control = 0x7f0a0300;

  public static final int mr_dialog_area = 0x7f0a0301;

  public static final int mr_dialog_header_name = 0x7f0a0302;

  public static final int mr_expandable_area = 0x7f0a0303;

  public static final int mr_group_expand_collapse = 0x7f0a0304;

  public static final int mr_group_volume_route_name = 0x7f0a0305;

  public static final int mr_group_volume_slider = 0x7f0a0306;

  public static final int mr_media_main_control = 0x7f0a0307;

  public static final int mr_name = 0x7f0a0308;

  public static final int mr_picker_close_button = 0x7f0a0309;

  public static final int mr_picker_list = 0x7f0a030a;

  public static final int mr_picker_route_icon = 0x7f0a030b;

  public static final int mr_picker_route_name = 0x7f0a030c;

  public static final int mr_playback_control = 0x7f0a030d;

  public static final int mr_title_bar = 0x7f0a030e;

  public static final int mr_volume_control = 0x7f0a030f;

  public static final int mr_volume_group_list = 0x7f0a0310;

  public static final int mr_volume_item_icon = 0x7f0a0311;

  public static final int mr_volume_slider = 0x7f0a0312;

  /**
   * The twenty mtrl_ ids fill 0x0313 to 0x0326, and mtrl_calendar_ takes the first eight.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0313;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0314;

  public static final int mtrl_calendar_frame = 0x7f0a0315;

  public static final int mtrl_calendar_main_pane = 0x7f0a0316;

  public static final int mtrl_calendar_months = 0x7f0a0317;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0318;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0319;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a031a;

  public static final int mtrl_card_checked_layer_id = 0x7f0a031b;

  public static final int mtrl_child_content_container = 0x7f0a031c;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a031d;

  public static final int mtrl_picker_fullscreen = 0x7f0a031e;

  public static final int mtrl_picker_header = 0x7f0a031f;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0320;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0321;

  public static final int mtrl_picker_header_toggle = 0x7f0a0322;

  public static final int mtrl_picker_text_input_date = 0x7f0a0323;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0324;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0325;

  public static final int mtrl_picker_title_text = 0x7f0a0326;

  public static final int multiply = 0x7f0a0327;

  /**
   * The fifteen nav_ ids run 0x0328 to 0x0336.
   */
  public static final int nav_account = 0x7f0a0328;

  public static final int nav_avod = 0x7f0a0329;

  public static final int nav_channels = 0x7f0a032a;

  public static final int nav_guide = 0x7f0a032b;

  public static final int nav_help = 0x7f0a032c;

  public static final int nav_highlights = 0x7f0a032d;

  public static final int nav_hubtype_recordings = 0x7f0a032e;

  /**
   * nav_recordings (0x0330) precedes nav_recordings_upsell (0x0331) as its prefix.
   */
  public static final int nav_live_preview = 0x7f0a032f;

  public static final int nav_recordings = 0x7f0a0330;

  public static final int nav_recordings_upsell = 0x7f0a0331;

  public static final int nav_settings = 0x7f0a0332;

  public static final int nav_shop = 0x7f0a0333;

  public static final int nav_spinner_filter = 0x7f0a0334;

  public static final int nav_tvod = 0x7f0a0335;

  public static final int nav_vod = 0x7f0a0336;

  public static final int navigation_header_container = 0x7f0a0337;

  public static final int navigation_view = 0x7f0a0338;

  public static final int never = 0x7f0a0339;

  public static final int never_display = 0x7f0a033a;

  public static final int noScroll = 0x7f0a033b;

  public static final int none = 0x7f0a033c;

  public static final int normal = 0x7f0a033d;

  public static final int notification_background = 0x7f0a033e;

  public static final int notification_main_column = 0x7f0a033f;

  public static final int notification_main_column_container = 0x7f0a0340;

  /**
   * numberOfRecordingContainer (0x0341) and numberOfRecordingView (0x0342) precede the
   * numberOfRecordings ids (0x0343 to 0x0346), because 'C' and 'V' are below 's'. The two
   * number_of_recordings_ ids come after, at 0x0347 and 0x0348.
   */
  public static final int numberOfRecordingContainer = 0x7f0a0341;

  public static final int numberOfRecordingView = 0x7f0a0342;

  public static final int numberOfRecordingsDonutFrameLayout = 0x7f0a0343;

  public static final int numberOfRecordingsDonutProgress = 0x7f0a0344;

  public static final int numberOfRecordingsTextView = 0x7f0a0345;

  public static final int numberOfRecordingsUpgradeButton = 0x7f0a0346;

  public static final int number_of_recordings_progress = 0x7f0a0347;

  public static final int number_of_recordings_textview = 0x7f0a0348;

  /**
   * off (0x0349), okButton (0x034a) and on (0x034b) are ordered by their second letters: 'f', 'k',
   * 'n'.
   */
  public static final int off = 0x7f0a0349;

  public static final int okButton = 0x7f0a034a;

  public static final int on = 0x7f0a034b;

  /**
   * The five onboarding_ ids fill 0x034c to 0x0350.
   */
  public static final int onboarding_background_simpledraweeview = 0x7f0a034c;

  public static final int onboarding_framelayout = 0x7f0a034d;

  public static final int onboarding_layout = 0x7f0a034e;

  public static final int onboarding_login_textview = 0x7f0a034f;

  public static final int onboarding_signup_textview = 0x7f0a0350;

  public static final int one = 0x7f0a0351;

  public static final int openDetailContainer = 0x7f0a0352;

  public static final int open_graph = 0x7f0a0353;

  public static final int optionRoot = 0x7f0a0354;

  public static final int orderInfoTextView = 0x7f0a0355;

  public static final int orderTitle = 0x7f0a0356;

  public static final int outline = 0x7f0a0357;

  public static final int overlay_toolbar = 0x7f0a0358;

  public static final int overview = 0x7f0a0359;

  public static final int overviewContainer = 0x7f0a035a;

  public static final int overviewSection = 0x7f0a035b;

  public static final int packed = 0x7f0a035c;

  public static final int page = 0x7f0a035d;

  public static final int pagerContainer = 0x7f0a035e;

  public static final int pager_tab_text_view = 0x7f0a035f;

  public static final int parallax = 0x7f0a0360;

  public static final int parent = 0x7f0a0361;

  public static final int parentPanel = 0x7f0a0362;

  public static final int parent_matrix = 0x7f0a0363;

  public static final int parent_scroll = 0x7f0a0364;

  public static final int password_toggle = 0x7f0a0365;

  public static final int peekHeight = 0x7f0a0366;

  public static final int percent = 0x7f0a0367;

  public static final int pin = 0x7f0a0368;

  public static final int pip_divider = 0x7f0a0369;

  /**
   * playButton (0x036a) and its three extensions precede play_button (0x036e); the two are
   * separate ids four apart.
   */
  public static final int playButton = 0x7f0a036a;

  public static final int playButtonBarrierStart = 0x7f0a036b;

  public static final int playButtonGuideline = 0x7f0a036c;

  public static final int playButtonLabel = 0x7f0a036d;

  public static final int play_button = 0x7f0a036e;

  /**
   * playerControl (0x036f) is followed by twenty playerControls ids, 0x0370 to 0x0383, from
   * playerControlsBackgroundImage to playerControlsVolumeButton.
   */
  public static final int playerControl = 0x7f0a036f;

  public static final int playerControlsBackgroundImage = 0x7f0a0370;

  public static final int playerControlsBackgroundOverlay = 0x7f0a0371;

  public static final int playerControlsButtonClose = 0x7f0a0372;

  public static final int playerControlsButtonForward = 0x7f0a0373;

  public static final int playerControlsButtonLive = 0x7f0a0374;

  public static final int playerControlsButtonPlayPause = 0x7f0a0375;

  public static final int playerControlsButtonRestart = 0x7f0a0376;

  public static final int playerControlsButtonRewind = 0x7f0a0377;

  public static final int playerControlsChannelIcon = 0x7f0a0378;

  public static final int playerControlsFullscreenButton = 0x7f0a0379;

  public static final int playerControlsHeader = 0x7f0a037a;

  public static final int playerControlsMain = 0x7f0a037b;

  public static final int playerControlsMediaMenuButton = 0x7f0a037c;

  public static final int playerControlsPipButton = 0x7f0a037d;

  public static final int playerControlsProgress = 0x7f0a037e;

  public static final int playerControlsRecordingButton = 0x7f0a037f;

  public static final int playerControlsRemainingTime = 0x7f0a0380;

  public static final int playerControlsSubtitle = 0x7f0a0381;

  public static final int playerControlsTitle = 0x7f0a0382;

  public static final int playerControlsVolumeButton = 0x7f0a0383;

  /**
   * The three player_debug_text_view_ ids fill 0x0384 to 0x0386, ordered bottom_right, left,
   * right.
   */
  public static final int player_debug_text_view_bottom_right = 0x7f0a0384;

  public static final int player_debug_text_view_left = 0x7f0a0385;

  public static final int player_debug_text_view_right = 0x7f0a0386;

  public static final int pointer = 0x7f0a0387;

  public static final int portraitGradientTop = 0x7f0a0388;

  public static final int posterBarrier = 0x7f0a0389;

  public static final int posterBlurContainer = 0x7f0a038a;

  public static final int posterBlurGradient = 0x7f0a038b;

  public static final int posterLandscape = 0x7f0a038c;

  public static final int posterPlayButton = 0x7f0a038d;

  public static final int posterPortrait = 0x7f0a038e;

  public static final int price = 0x7f0a038f;

  public static final int programTitleTextView = 0x7f0a0390;

  /**
   * progressBarView (0x0391) precedes progress_bar (0x0392). The progress_ names then run to
   * progress_layout at 0x0398, and progressbar_details follows at 0x0399 because 'b' is above '_'.
   */
  public static final int progressBarView = 0x7f0a0391;

  public static final int progress_bar = 0x7f0a0392;

  public static final int progress_circular = 0x7f0a0393;

  public static final int progress_container = 0x7f0a0394;

  public static final int progress_control_background = 0x7f0a0395;

  public static final int progress_control_progressbar = 0x7f0a0396;

  public static final int progress_horizontal = 0x7f0a0397;

  public static final int progress_layout = 0x7f0a0398;

  public static final int progressbar_details = 0x7f0a0399;

  public static final int quality = 0x7f0a039a;

  public static final int radio = 0x7f0a039b;

  public static final int recall_button = 0x7f0a039c;

  public static final int recall_label = 0x7f0a039d;

  /**
   * recordInfoView (0x039e) precedes record_button and record_hint, and recording (0x03a1) follows
   * them because 'i' is above '_'.
   */
  public static final int recordInfoView = 0x7f0a039e;

  public static final int record_button = 0x7f0a039f;

  public static final int record_hint = 0x7f0a03a0;

  /**
   * recording (0x03a1) heads the camel-case recording ids up to 0x03a6. The recording_ names then
   * run 0x03a7 to 0x03ae, and the recordings_ names take 0x03af and 0x03b0.
   */
  public static final int recording = 0x7f0a03a1;

  public static final int recordingQualityTextView = 0x7f0a03a2;

  public static final int recordingStatus = 0x7f0a03a3;

  public static final int recordingStatusIcon = 0x7f0a03a4;

  public static final int recordingStatusLiveIconTextView = 0x7f0a03a5;

  public static final int recordingStatusTextView = 0x7f0a03a6;

  public static final int recording_expiration_icon_textview = 0x7f0a03a7;

  public static final int recording_expiration_status_textview = 0x7f0a03a8;

  public static final int recording_expriration_linearlayout = 0x7f0a03a9;

  public static final int recording_label = 0x7f0a03aa;

  public static final int recording_list = 0x7f0a03ab;

  public static final int recording_option_icon = 0x7f0a03ac;

  public static final int recording_status_linearlayout = 0x7f0a03ad;

  public static final int recording_swipe_container = 0x7f0a03ae;

  public static final int recordings_browse_guide = 0x7f0a03af;

  public static final int recordings_empty_view = 0x7f0a03b0;

  /**
   * The sixteen register_ ids run 0x03b1 to 0x03c0.
   */
  public static final int register_agb_hint = 0x7f0a03b1;

  public static final int register_container = 0x7f0a03b2;

  public static final int register_date_hint = 0x7f0a03b3;

  public static final int register_gender_spinner = 0x7f0a03b4;

  public static final int register_hint = 0x7f0a03b5;

  public static final int register_input_email = 0x7f0a03b6;

  public static final int register_input_password = 0x7f0a03b7;

  /**
   * register_input_password (0x03b7) precedes register_input_password_repeat (0x03b8) as its
   * prefix.
   */
  public static final int register_input_password_repeat = 0x7f0a03b8;

  public static final int register_login_button = 0x7f0a03b9;

  public static final int register_mock_edit_text_error_birthdate = 0x7f0a03ba;

  public static final int register_mock_edit_text_error_gender = 0x7f0a03bb;

  public static final int register_newsletter_checkbox = 0x7f0a03bc;

  public static final int register_newsletter_hint = 0x7f0a03bd;

  public static final int register_state_layout_form = 0x7f0a03be;

  public static final int register_submit_button = 0x7f0a03bf;

  public static final int register_text_sso_password_info = 0x7f0a03c0;

  /**
   * rentButton (0x03c1) and rentButtonLabel (0x03c2) are adjacent by the prefix rule.
   */
  public static final int rentButton = 0x7f0a03c1;

  public static final int rentButtonLabel = 0x7f0a03c2;

  public static final int replay_time_hint = 0x7f0a03c3;

  public static final int replay_time_icon = 0x7f0a03c4;

  public static final int restart_icon = 0x7f0a03c5;

  public static final int ribbon = 0x7f0a03c6;

  public static final int right = 0x7f0a03c7;

  public static final int right_icon = 0x7f0a03c8;

  public static final int right_side = 0x7f0a03c9;

  /**
   * root (0x03ca), rootLayout and rootView (0x03cc) are adjacent, with 'L' below 'V'.
   */
  public static final int root = 0x7f0a03ca;

  public static final int rootLayout = 0x7f0a03cb;

  public static final int rootView = 0x7f0a03cc;

  public static final int rounded = 0x7f0a03cd;

  public static final int save_non_transition_alpha = 0x7f0a03ce;

  public static final int save_overlay_view = 0x7f0a03cf;

  public static final int scale = 0x7f0a03d0;

  public static final int screen = 0x7f0a03d1;

  public static final int scroll = 0x7f0a03d2;

  public static final int scrollIndicatorDown = 0x7f0a03d3;

  public static final int scrollIndicatorUp = 0x7f0a03d4;

  public static final int scrollView = 0x7f0a03d5;

  public static final int scrollable = 0x7f0a03d6;

  /**
   * search (0x03d7) heads thirteen search ids, ending with search_voice_btn at 0x03e3.
   */
  public static final int search = 0x7f0a03d7;

  public static final int search_badge = 0x7f0a03d8;

  public static final int search_bar = 0x7f0a03d9;

  public static final int search_button = 0x7f0a03da;

  public static final int search_close_btn = 0x7f0a03db;

  public static final int search_edit_frame = 0x7f0a03dc;

  public static final int search_go_btn = 0x7f0a03dd;

  public static final int search_hint_no_results = 0x7f0a03de;

  public static final int search_mag_icon = 0x7f0a03df;

  public static final int search_plate = 0x7f0a03e0;

  public static final int search_results_list = 0x7f0a03e1;

  public static final int search_src_text = 0x7f0a03e2;

  public static final int search_voice_btn = 0x7f0a03e3;

  public static final int seasonAndEpisodeNoTextView = 0x7f0a03e4;

  public static final int seasonEpisodeSection = 0x7f0a03e5;

  public static final int seasonTitleTextView = 0x7f0a03e6;

  public static final int seasons = 0x7f0a03e7;

  public static final int seek_bar = 0x7f0a03e8;

  public static final int seek_bar_indicators = 0x7f0a03e9;

  public static final int select_dialog_listview = 0x7f0a03ea;

  public static final int select_toggle = 0x7f0a03eb;

  public static final int selected = 0x7f0a03ec;

  public static final int selectedOverlay = 0x7f0a03ed;

  /**
   * The twenty series ids fill 0x03ee to 0x0401.
   */
  public static final int seriesChannelLogo = 0x7f0a03ee;

  public static final int seriesConstraintLayout = 0x7f0a03ef;

  public static final int seriesImage = 0x7f0a03f0;

  public static final int seriesOptions = 0x7f0a03f1;

  public static final int seriesPosterBarrier = 0x7f0a03f2;

  public static final int seriesPosterLandscape = 0x7f0a03f3;

  public static final int seriesPosterLandscapeGradient = 0x7f0a03f4;

  public static final int seriesRatingStars = 0x7f0a03f5;

  public static final int seriesRatingStarsBarrier = 0x7f0a03f6;

  public static final int seriesRatingStarsText = 0x7f0a03f7;

  public static final int seriesRecordingStateIcon = 0x7f0a03f8;

  public static final int seriesRecordingStateSwitch = 0x7f0a03f9;

  public static final int seriesRecordingStateText = 0x7f0a03fa;

  public static final int seriesRecordingTitle = 0x7f0a03fb;

  public static final int seriesSeasonEpisodes = 0x7f0a03fc;

  public static final int seriesSeasonsPager = 0x7f0a03fd;

  public static final int seriesSeasonsTabs = 0x7f0a03fe;

  public static final int seriesTitle = 0x7f0a03ff;

  public static final int seriesTitleGuideline = 0x7f0a0400;

  public static final int seriesViewPager = 0x7f0a0401;

  /**
   * The 28 settings_ ids run 0x0402 to 0x041d.
   */
  public static final int settings_activate_recall_button = 0x7f0a0402;

  public static final int settings_adjust_settingsswitch = 0x7f0a0403;

  public static final int settings_appboy_divider = 0x7f0a0404;

  public static final int settings_appboy_header = 0x7f0a0405;

  public static final int settings_appboy_settingsswitch = 0x7f0a0406;

  public static final int settings_chromecast_container_layout = 0x7f0a0407;

  public static final int settings_chromecast_receiver_app_id_edittext = 0x7f0a0408;

  public static final int settings_debug_info = 0x7f0a0409;

  public static final int settings_google_analytics_settingsswitch = 0x7f0a040a;

  public static final int settings_imprint = 0x7f0a040b;

  public static final int settings_imprint_divider = 0x7f0a040c;

  public static final int settings_leak_canary = 0x7f0a040d;

  public static final int settings_mobile_bitrate_settingsspinner = 0x7f0a040e;

  public static final int settings_pip_label = 0x7f0a040f;

  public static final int settings_pip_switch = 0x7f0a0410;

  public static final int settings_recall_info_button = 0x7f0a0411;

  public static final int settings_spinner_view_spinner = 0x7f0a0412;

  public static final int settings_spinner_view_title = 0x7f0a0413;

  public static final int settings_switch = 0x7f0a0414;

  public static final int settings_version_number = 0x7f0a0415;

  public static final int settings_video_info = 0x7f0a0416;

  public static final int settings_wifi_bitrate_settingsspinner = 0x7f0a0417;

  /**
   * settings_zapi_environment (0x0418), its _label and its _spinner take three adjacent slots. The
   * settings_zrs_environment trio repeats the pattern at 0x041b to 0x041d, since "za" is below
   * "zr".
   */
  public static final int settings_zapi_environment = 0x7f0a0418;

  public static final int settings_zapi_environment_label = 0x7f0a0419;

  public static final int settings_zapi_environment_spinner = 0x7f0a041a;

  public static final int settings_zrs_environment = 0x7f0a041b;

  public static final int settings_zrs_environment_label = 0x7f0a041c;

  public static final int settings_zrs_environment_spinner = 0x7f0a041d;

  public static final int shop_webview = 0x7f0a041e;

  public static final int shortcut = 0x7f0a041f;

  public static final int showCustom = 0x7f0a0420;

  public static final int showHome = 0x7f0a0421;

  public static final int showTitle = 0x7f0a0422;

  public static final int show_detail = 0x7f0a0423;

  public static final int skipButton = 0x7f0a0424;

  public static final int skipCollapsed = 0x7f0a0425;

  public static final int slide = 0x7f0a0426;

  public static final int small = 0x7f0a0427;

  public static final int smallLabel = 0x7f0a0428;

  public static final int snackbar_action = 0x7f0a0429;

  public static final int snackbar_text = 0x7f0a042a;

  public static final int snap = 0x7f0a042b;

  public static final int snapMargins = 0x7f0a042c;

  public static final int social_login_or = 0x7f0a042d;

  public static final int sortAndFilterIcon = 0x7f0a042e;

  public static final int sortAndFilterLayout = 0x7f0a042f;

  public static final int sortAndFilterText = 0x7f0a0430;

  public static final int sortRadioGroup = 0x7f0a0431;

  public static final int sortTitle = 0x7f0a0432;

  public static final int spacer = 0x7f0a0433;

  public static final int spherical_view = 0x7f0a0434;

  public static final int split_action_bar = 0x7f0a0435;

  public static final int spread = 0x7f0a0436;

  public static final int spread_inside = 0x7f0a0437;

  public static final int src_atop = 0x7f0a0438;

  public static final int src_in = 0x7f0a0439;

  public static final int src_over = 0x7f0a043a;

  public static final int standard = 0x7f0a043b;

  public static final int starsAndProgressBarrier = 0x7f0a043c;

  public static final int start = 0x7f0a043d;

  public static final int start_text = 0x7f0a043e;

  public static final int start_text_container = 0x7f0a043f;

  public static final int status_bar_latest_event_content = 0x7f0a0440;

  public static final int status_text = 0x7f0a0441;

  public static final int stretch = 0x7f0a0442;

  public static final int subMenu = 0x7f0a0443;

  public static final int subNavigationView = 0x7f0a0444;

  public static final int subTitle = 0x7f0a0445;

  public static final int subTitleHeader = 0x7f0a0446;

  public static final int sub_container = 0x7f0a0447;

  public static final int submenuarrow = 0x7f0a0448;

  public static final int submit_area = 0x7f0a0449;

  public static final int subtitle = 0x7f0a044a;

  public static final int surface_view = 0x7f0a044b;

  public static final int tabMode = 0x7f0a044c;

  public static final int tab_host = 0x7f0a044d;

  public static final int tabs_ad_layout = 0x7f0a044e;

  /**
   * tag (0x044f) precedes the eight tag_ ids, 0x0450 to 0x0457.
   */
  public static final int tag = 0x7f0a044f;

  public static final int tag_accessibility_actions = 0x7f0a0450;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0451;

  public static final int tag_accessibility_heading = 0x7f0a0452;

  public static final int tag_accessibility_pane_title = 0x7f0a0453;

  public static final int tag_screen_reader_focusable = 0x7f0a0454;

  public static final int tag_transition_group = 0x7f0a0455;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0456;

  public static final int tag_unhandled_key_listeners = 0x7f0a0457;

  public static final int test_checkbox_android_button_tint = 0x7f0a0458;

  public static final int test_checkbox_app_button_tint = 0x7f0a0459;

  /**
   * text (0x045a) comes first, then text2 (0x045b), then textEnd to textTitle (0x045c to 0x0461),
   * then the text_ names from 0x0462. The order is digit, then capital, then underscore.
   */
  public static final int text = 0x7f0a045a;

  public static final int text2 = 0x7f0a045b;

  public static final int textEnd = 0x7f0a045c;

  public static final int textParent = 0x7f0a045d;

  public static final int textSpacerNoButtons = 0x7f0a045e;

  public static final int textSpacerNoTitle = 0x7f0a045f;

  public static final int textStart = 0x7f0a0460;

  public static final int textTitle = 0x7f0a0461;

  public static final int text_debugging = 0x7f0a0462;

  public static final int text_input_end_icon = 0x7f0a0463;

  public static final int text_input_start_icon = 0x7f0a0464;

  public static final int text_list_view = 0x7f0a0465;

  public static final int text_settings_privacy_policy = 0x7f0a0466;

  /**
   * The three textinput_ ids (0x0467 to 0x0469) follow all text_ names because 'i' is above '_'.
   */
  public static final int textinput_counter = 0x7f0a0467;

  public static final int textinput_error = 0x7f0a0468;

  public static final int textinput_helper_text = 0x7f0a0469;

  public static final int texture_view = 0x7f0a046a;

  public static final int tif_overlay_adbanner = 0x7f0a046b;

  public static final int tif_overlay_aduicontainer = 0x7f0a046c;

  public static final int tif_subtitles = 0x7f0a046d;

  public static final int til_login = 0x7f0a046e;

  public static final int til_password = 0x7f0a046f;

  /**
   * time (0x0470) precedes title (0x0471). The title names with a capital then run to 0x0476,
   * ahead of title_template (0x0477) and title_text (0x0478).
   */
  public static final int time = 0x7f0a0470;

  public static final int title = 0x7f0a0471;

  public static final int titleDividerNoCustom = 0x7f0a0472;

  public static final int titleGradientTop = 0x7f0a0473;

  public static final int titleGuideline = 0x7f0a0474;

  public static final int titleTextView = 0x7f0a0475;

  public static final int titleView = 0x7f0a0476;

  public static final int title_template = 0x7f0a0477;

  public static final int title_text = 0x7f0a0478;

  public static final int toggleButton = 0x7f0a0479;

  public static final int toolbar = 0x7f0a047a;

  public static final int tooltip = 0x7f0a047b;

  public static final int tooltip_container = 0x7f0a047c;

  public static final int top = 0x7f0a047d;

  public static final int topPanel = 0x7f0a047e;

  public static final int touch_outside = 0x7f0a047f;

  public static final int trailerButton = 0x7f0a0480;

  public static final int trailerButtonLabel = 0x7f0a0481;

  public static final int transition_current_scene = 0x7f0a0482;

  public static final int transition_layout_save = 0x7f0a0483;

  public static final int transition_position = 0x7f0a0484;

  public static final int transition_scene_layoutid_cache = 0x7f0a0485;

  public static final int transition_transform = 0x7f0a0486;

  /**
   * The fourteen tvod_ ids fill 0x0487 to 0x0494.
   */
  public static final int tvod_browse_films = 0x7f0a0487;

  public static final int tvod_details_close = 0x7f0a0488;

  public static final int tvod_details_play_icon = 0x7f0a0489;

  public static final int tvod_details_play_trailer = 0x7f0a048a;

  public static final int tvod_details_poster_bg = 0x7f0a048b;

  public static final int tvod_details_rent = 0x7f0a048c;

  public static final int tvod_details_upper_container = 0x7f0a048d;

  public static final int tvod_details_wishlist = 0x7f0a048e;

  public static final int tvod_my_movies_recycler_view = 0x7f0a048f;

  public static final int tvod_my_rentals_container = 0x7f0a0490;

  public static final int tvod_my_rentals_empty = 0x7f0a0491;

  public static final int tvod_my_rentals_empty_text = 0x7f0a0492;

  public static final int tvod_pager = 0x7f0a0493;

  public static final int tvod_pager_tabs = 0x7f0a0494;

  public static final int tvsa_upgrade_button = 0x7f0a0495;

  public static final int unchecked = 0x7f0a0496;

  public static final int uniform = 0x7f0a0497;

  public static final int unknown = 0x7f0a0498;

  public static final int unlabeled = 0x7f0a0499;

  public static final int up = 0x7f0a049a;

  public static final int upcomingEpisodeTimeTextView = 0x7f0a049b;

  public static final int upsellCta = 0x7f0a049c;

  public static final int upsellImage = 0x7f0a049d;

  /**
   * upsellMessage1 to upsellMessage3 hold 0x049e to 0x04a0.
   */
  public static final int upsellMessage1 = 0x7f0a049e;

  public static final int upsellMessage2 = 0x7f0a049f;

  public static final int upsellMessage3 = 0x7f0a04a0;

  public static final int upsellTitle = 0x7f0a04a1;

  public static final int useLogo = 0x7f0a04a2;

  /**
   * verticalRecyclerView holds 0x04a3, and the next line jumps to 0x04a5; 0x04a4 is declared lower
   * down, on view.
   */
  public static final int verticalRecyclerView = 0x7f0a04a3;

  /**
   * viewContainer, viewPager and viewRoot take 0x04a5 to 0x04a7 in letter order C, P, R.
   */
  public static final int viewContainer = 0x7f0a04a5;

  public static final int viewPager = 0x7f0a04a6;

  public static final int viewRoot = 0x7f0a04a7;

  /**
   * view holds 0x04a4, the slot its name earns as a prefix of viewContainer, even though it is
   * declared after viewRoot. For these fields Java uses only the literal; declaration order has no
   * effect.
   */
  public static final int view = 0x7f0a04a4;

  /**
   * The four view_ad_layout_ ids fill 0x04a8 to 0x04ab, after every view name that has a capital.
   */
  public static final int view_ad_layout_banner_text_bottom = 0x7f0a04a8;

  public static final int view_ad_layout_banner_text_top = 0x7f0a04a9;

  public static final int view_ad_layout_ima_forced_skip_textview = 0x7f0a04aa;

  public static final int view_ad_layout_ima_ui_container = 0x7f0a04ab;

  public static final int view_gradient = 0x7f0a04ac;

  public static final int view_offset_helper = 0x7f0a04ad;

  /**
   * view_vp_frame, view_vp_subtitles and view_vp_surface hold 0x04ae to 0x04b0; "sub" sorts below
   * "sur".
   */
  public static final int view_vp_frame = 0x7f0a04ae;

  public static final int view_vp_subtitles = 0x7f0a04af;

  public static final int view_vp_surface = 0x7f0a04b0;

  public static final int visible = 0x7f0a04b1;

  /**
   * The four vod ids run 0x04b2 to 0x04b5, from vodSeasonTabLayout to vodTitle.
   */
  public static final int vodSeasonTabLayout = 0x7f0a04b2;

  public static final int vodSeasonViewPager = 0x7f0a04b3;

  public static final int vodSeriesSeasonEpisodes = 0x7f0a04b4;

  public static final int vodTitle = 0x7f0a04b5;

  public static final int volume_item_container = 0x7f0a04b6;

  public static final int watchedProgress = 0x7f0a04b7;

  public static final int when_playing = 0x7f0a04b8;

  public static final int wide = 0x7f0a04b9;

  public static final int withText = 0x7f0a04ba;

  public static final int wrap = 0x7f0a04bb;

  public static final int wrap_content = 0x7f0a04bc;

  /**
   * The ten youth_pin_ ids run 0x04bd to 0x04c6.
   */
  public static final int youth_pin_content_text_view = 0x7f0a04bd;

  public static final int youth_pin_divider = 0x7f0a04be;

  public static final int youth_pin_heading_text_view = 0x7f0a04bf;

  public static final int youth_pin_input_blocked_progress = 0x7f0a04c0;

  public static final int youth_pin_input_blocked_views = 0x7f0a04c1;

  /**
   * youth_pin_input_field_1 to _4 hold 0x04c2 to 0x04c5, so field_1 plus n gives field_(1+n) for n
   * up to 3. youth_pin_input_fields follows at 0x04c6 because '_' is below 's'.
   */
  public static final int youth_pin_input_field_1 = 0x7f0a04c2;

  public static final int youth_pin_input_field_2 = 0x7f0a04c3;

  public static final int youth_pin_input_field_3 = 0x7f0a04c4;

  public static final int youth_pin_input_field_4 = 0x7f0a04c5;

  public static final int youth_pin_input_fields = 0x7f0a04c6;

  /**
   * zoom ends the run at 0x04c7, entry 1223 counting from ALT at 0, which makes 1224 ids. Any
   * value above 0x7f0a04c7 or below 0x7f0a0000 matches none of them.
   */
  public static final int zoom = 0x7f0a04c7;
}
