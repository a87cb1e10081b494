package ua.net.prirolix.soa;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int flex_units = 0x7f030000;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int purple_200 = 0x7f0602e4;

    public static int purple_500 = 0x7f0602e5;

    public static int purple_700 = 0x7f0602e6;

    public static int teal_200 = 0x7f0602f3;

    public static int teal_700 = 0x7f0602f4;

    public static int white = 0x7f0602f7;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f070051;

    public static int activity_vertical_margin = 0x7f070052;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_baseline_person_24 = 0x7f0800a0;

    public static int ic_baseline_vpn_key_24 = 0x7f0800a1;

    public static int ic_launcher_background = 0x7f0800ab;

    public static int ic_launcher_foreground = 0x7f0800ac;

    public static int icons8_facebook_circled_192_xxxhdpi = 0x7f0800b9;

    public static int icons8_google_192 = 0x7f0800ba;

    public static int icons8_google_48 = 0x7f0800bb;
  }

  public static final class id {
    private id() {}

    public static int btnDriverMode = 0x7f090064;

    public static int btnDriverProfile = 0x7f090065;

    public static int btnGo = 0x7f090066;

    public static int btnMapDone = 0x7f090067;

    public static int btnMapFrom = 0x7f090068;

    public static int btnMapTo = 0x7f090069;

    public static int btnMyLocation = 0x7f09006a;

    public static int btnPickPhoto = 0x7f09006b;

    public static int btnPublish = 0x7f09006c;

    public static int btnRideMapFrom = 0x7f09006d;

    public static int btnRideMapTo = 0x7f09006e;

    public static int btnRideWhen = 0x7f09006f;

    public static int btnSaveDriver = 0x7f090070;

    public static int btnWhen = 0x7f090071;

    public static int button2 = 0x7f090077;

    public static int cbLuggage = 0x7f09007d;

    public static int cbRideLuggage = 0x7f09007e;

    public static int container = 0x7f090094;

    public static int editCar = 0x7f0900c4;

    public static int editFlex = 0x7f0900c5;

    public static int editFrom = 0x7f0900c6;

    public static int editPlate = 0x7f0900c7;

    public static int editPrice = 0x7f0900c8;

    public static int editRideFrom = 0x7f0900c9;

    public static int editRideTo = 0x7f0900ca;

    public static int editSeats = 0x7f0900cb;

    public static int editTo = 0x7f0900cc;

    public static int facebook_btn = 0x7f0900d8;

    public static int forgotpass = 0x7f0900e7;

    public static int google_btn = 0x7f0900ee;

    public static int imgPhoto = 0x7f090102;

    public static int labelMatches = 0x7f09010d;

    public static int listMatches = 0x7f090117;

    public static int listRides = 0x7f090119;

    public static int listTrips = 0x7f09011a;

    public static int loading = 0x7f09011c;

    public static int login = 0x7f09011d;

    public static int loginbtn = 0x7f09011e;

    public static int map = 0x7f090120;

    public static int mapLabel = 0x7f090121;

    public static int others = 0x7f090172;

    public static int password = 0x7f09017c;

    public static int registerbtn = 0x7f09018b;

    public static int signin = 0x7f0901be;

    public static int socialicons = 0x7f0901c7;

    public static int spinnerFlexUnit = 0x7f0901cb;

    public static int username = 0x7f090214;

    public static int version = 0x7f090215;

    public static int welcome = 0x7f09021f;
  }

  public static final class layout {
    private layout() {}

    public static int activity_driver = 0x7f0c001c;

    public static int activity_driver_profile = 0x7f0c001d;

    public static int activity_home = 0x7f0c001e;

    public static int activity_login = 0x7f0c001f;

    public static int activity_map_picker = 0x7f0c0020;

    public static int activity_register = 0x7f0c0021;

    public static int activity_register2 = 0x7f0c0022;

    public static int content_register = 0x7f0c0024;

    public static int fragment_first = 0x7f0c0035;

    public static int fragment_second = 0x7f0c0036;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_graph = 0x7f0f0000;
  }

  public static final class string {
    private string() {}

    public static int action_register = 0x7f11001d;

    public static int action_sign_in = 0x7f11001e;

    public static int action_sign_in_short = 0x7f11001f;

    public static int app_name = 0x7f110021;

    public static int driver_car_hint = 0x7f110055;

    public static int driver_home_title = 0x7f110056;

    public static int driver_mode = 0x7f110057;

    public static int driver_photo = 0x7f110058;

    public static int driver_photo_read_failed = 0x7f110059;

    public static int driver_photo_upload_failed = 0x7f11005a;

    public static int driver_photo_uploaded = 0x7f11005b;

    public static int driver_photo_uploading = 0x7f11005c;

    public static int driver_pick_photo = 0x7f11005d;

    public static int driver_plate_hint = 0x7f11005e;

    public static int driver_profile_btn = 0x7f11005f;

    public static int driver_profile_title = 0x7f110060;

    public static int driver_save = 0x7f110061;

    public static int driver_save_failed = 0x7f110062;

    public static int driver_saved = 0x7f110063;

    public static int fb_image_content_description = 0x7f110069;

    public static int forgot_password = 0x7f11006c;

    public static int found_matches = 0x7f110078;

    public static int google_icon_content_description = 0x7f110079;

    public static int home_welcome = 0x7f11007c;

    public static int invalid_password = 0x7f11007e;

    public static int invalid_username = 0x7f11007f;

    public static int login_failed = 0x7f110081;

    public static int logout = 0x7f110082;

    public static int map_done = 0x7f110092;

    public static int map_label_fmt = 0x7f110093;

    public static int map_locating = 0x7f110094;

    public static int map_location_denied = 0x7f110095;

    public static int map_location_off = 0x7f110096;

    public static int map_my_location = 0x7f110098;

    public static int map_on_map = 0x7f110099;

    public static int map_pick_from = 0x7f11009a;

    public static int map_pick_title = 0x7f11009b;

    public static int map_pick_to = 0x7f11009c;

    public static int match_found_many = 0x7f1100a1;

    public static int match_found_title = 0x7f1100a2;

    public static int matches_channel = 0x7f1100a3;

    public static int menu_logout = 0x7f1100ba;

    public static int menu_profile = 0x7f1100bb;

    public static int my_rides = 0x7f1100fb;

    public static int or_sign_in_with = 0x7f1100fd;

    public static int prompt_email = 0x7f110103;

    public static int prompt_password = 0x7f110104;

    public static int recent_trips = 0x7f110106;

    public static int ride_from = 0x7f110107;

    public static int ride_luggage_ok = 0x7f110108;

    public static int ride_price_hint = 0x7f110109;

    public static int ride_publish = 0x7f11010a;

    public static int ride_publish_failed = 0x7f11010b;

    public static int ride_published = 0x7f11010c;

    public static int ride_seats_hint = 0x7f11010d;

    public static int ride_to = 0x7f11010e;

    public static int signin = 0x7f11011b;

    public static int trip_find = 0x7f110120;

    public static int trip_flex_hint = 0x7f110121;

    public static int trip_from = 0x7f110122;

    public static int trip_luggage = 0x7f110123;

    public static int trip_to = 0x7f110124;

    public static int trip_when = 0x7f110125;

    public static int welcome = 0x7f110127;
  }

  public static final class style {
    private style() {}

    public static int Theme_SOA = 0x7f120268;
  }
}
