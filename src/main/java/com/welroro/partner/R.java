package com.welroro.partner;

public final class R {
    private R() {}
    public static final class color {
        public static int black = 0x7f050021;
        public static int glass_stroke = 0x7f05006d;
        public static int glass_surface = 0x7f05006e;
        public static int ic_launcher_background = 0x7f050071;
        public static int nav_item_colors = 0x7f0503ab;
        public static int nav_selected = 0x7f0503ac;
        public static int nav_unselected = 0x7f0503ad;
        public static int transparent = 0x7f0503c6;
        public static int white = 0x7f0503c7;
        public static int zork_bg = 0x7f0503c8;
        public static int zork_border = 0x7f0503c9;
        public static int zork_card = 0x7f0503ca;
        public static int zork_danger = 0x7f0503cb;
        public static int zork_green_text = 0x7f0503cc;
        public static int zork_input_bg = 0x7f0503cd;
        public static int zork_primary = 0x7f0503ce;
        public static int zork_primary_dim = 0x7f0503cf;
        public static int zork_red_text = 0x7f0503d0;
        public static int zork_secondary = 0x7f0503d1;
        public static int zork_success = 0x7f0503d2;
        public static int zork_text_gray = 0x7f0503d3;
        public static int zork_text_primary = 0x7f0503d4;
        public static int zork_warning = 0x7f0503d5;
        private color() {}
    }
    public static final class drawable {
        public static int bg_cyber_card = 0x7f07007a;
        public static int bg_glass_card = 0x7f07007b;
        public static int bg_input_field = 0x7f07007c;
        public static int ic_launcher_background = 0x7f0700ab;
        public static int ic_launcher_foreground = 0x7f0700ac;
        public static int payment_qr = 0x7f070102;
        public static int zork_hq_logo = 0x7f070106;
        public static int welroro = 0x7f070107;
        private drawable() {}
    }
    public static final class id {
        public static int actionsLayout = 0x7f080046;
        public static int bottomBar = 0x7f080068;
        public static int bottomNavigation = 0x7f080069;
        public static int btnAbout = 0x7f080073;
        public static int btnAddFunds = 0x7f080074;
        public static int btnAddRetailer = 0x7f080075;
        public static int btnBack = 0x7f080076;
        public static int btnCall = 0x7f080077;
        public static int btnCallAdmin = 0x7f080078;
        public static int btnCancel = 0x7f080079;
        public static int btnClose = 0x7f08007a;
        public static int btnCreateAccount = 0x7f08007b;
        public static int btnFilter = 0x7f08007c;
        public static int btnLogin = 0x7f08007d;
        public static int btnLogout = 0x7f08007e;
        public static int btnRefreshId = 0x7f08007f;
        public static int btnSendMoney = 0x7f080080;
        public static int btnSendNow = 0x7f080081;
        public static int btnSettings = 0x7f080082;
        public static int btnUpdatePassword = 0x7f080083;
        public static int btnUpdatePin = 0x7f080084;
        public static int btnVerify = 0x7f080085;
        public static int btnWebsite = 0x7f080086;
        public static int cardImage = 0x7f08008b;
        public static int cardOwnerImage = 0x7f08008c;
        public static int cardShopBanner = 0x7f08008d;
        public static int cardShopImage = 0x7f08008e;
        public static int cardVirtual = 0x7f08008f;
        public static int cardWallet = 0x7f080090;
        public static int controlDeck = 0x7f0800ac;
        public static int etAddress = 0x7f0800e2;
        public static int etAmount = 0x7f0800e3;
        public static int etCurrentPass = 0x7f0800e4;
        public static int etDealerId = 0x7f0800e5;
        public static int etMobile = 0x7f0800e6;
        public static int etNewPass = 0x7f0800e7;
        public static int etNewPin = 0x7f0800e8;
        public static int etOldPin = 0x7f0800e9;
        public static int etOwnerName = 0x7f0800ea;
        public static int etPassword = 0x7f0800eb;
        public static int etPin = 0x7f0800ec;
        public static int etPincode = 0x7f0800ed;
        public static int etRegisterNo = 0x7f0800ee;
        public static int etSearch = 0x7f0800ef;
        public static int etShopName = 0x7f0800f0;
        public static int etTargetShopId = 0x7f0800f1;
        public static int filterLayout = 0x7f0800fa;
        public static int footerLayout = 0x7f080103;
        public static int fragmentContainer = 0x7f080105;
        public static int headerLayout = 0x7f080112;
        public static int imgAdminQr = 0x7f080123;
        public static int imgContactless = 0x7f080124;
        public static int imgDealerProfile = 0x7f080125;
        public static int imgIcon = 0x7f080126;
        public static int imgOwnerAvatar = 0x7f080127;
        public static int imgOwnerPreview = 0x7f080128;
        public static int imgShop = 0x7f080129;
        public static int imgShopBanner = 0x7f08012a;
        public static int imgShopPreview = 0x7f08012b;
        public static int layoutBalance = 0x7f080138;
        public static int layoutOwnerPlaceholder = 0x7f080139;
        public static int layoutShopPlaceholder = 0x7f08013a;
        public static int layoutStep1 = 0x7f08013b;
        public static int layoutStep2 = 0x7f08013c;
        public static int navCard = 0x7f080181;
        public static int nav_home = 0x7f080182;
        public static int nav_menu = 0x7f080183;
        public static int nav_profile = 0x7f080184;
        public static int nav_wallet = 0x7f080185;
        public static int rvRetailers = 0x7f0801cf;
        public static int rvTopRetailers = 0x7f0801d0;
        public static int rvTransactions = 0x7f0801d1;
        public static int techBg = 0x7f080220;
        public static int tvAddress = 0x7f080245;
        public static int tvAmount = 0x7f080246;
        public static int tvBalance = 0x7f080247;
        public static int tvBalanceLabel = 0x7f080248;
        public static int tvBankTitle = 0x7f080249;
        public static int tvCardId = 0x7f08024a;
        public static int tvDate = 0x7f08024b;
        public static int tvDealerId = 0x7f08024c;
        public static int tvDealerName = 0x7f08024d;
        public static int tvDescription = 0x7f08024e;
        public static int tvEmptyState = 0x7f08024f;
        public static int tvGeneratedId = 0x7f080250;
        public static int tvMobile = 0x7f080251;
        public static int tvMonthlyCount = 0x7f080252;
        public static int tvOwnerName = 0x7f080253;
        public static int tvRetailerCount = 0x7f080254;
        public static int tvShopId = 0x7f080255;
        public static int tvShopName = 0x7f080256;
        public static int tvVerifiedMobile = 0x7f080257;
        public static int tvVerifiedName = 0x7f080258;
        public static int viewChip = 0x7f080260;
        private id() {}
    }
    public static final class layout {
        public static int activity_add_retailer = 0x7f0b001c;
        public static int activity_login = 0x7f0b001d;
        public static int activity_main = 0x7f0b001e;
        public static int activity_retailer_profile = 0x7f0b001f;
        public static int activity_settings = 0x7f0b0020;
        public static int dialog_about = 0x7f0b0033;
        public static int dialog_load_wallet = 0x7f0b0034;
        public static int dialog_send_money = 0x7f0b0035;
        public static int fragment_home = 0x7f0b0036;
        public static int fragment_menu = 0x7f0b0037;
        public static int fragment_network = 0x7f0b0038;
        public static int fragment_wallet = 0x7f0b0039;
        public static int item_retailer = 0x7f0b003c;
        public static int item_transaction = 0x7f0b003d;
        private layout() {}
    }
    public static final class menu {
        public static int bottom_nav_menu = 0x7f0d0000;
        private menu() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 0x7f11001e;
        public static int default_web_client_id = 0x7f110043;
        public static int firebase_database_url = 0x7f11004c;
        public static int gcm_defaultSenderId = 0x7f11004d;
        public static int google_api_key = 0x7f11004e;
        public static int google_app_id = 0x7f11004f;
        public static int google_crash_reporting_api_key = 0x7f110050;
        public static int google_storage_bucket = 0x7f110051;
        public static int project_id = 0x7f1100c5;
        private string() {}
    }
    public static final class style {
        public static int Base_Theme_WELROROPartner = 0x7f120077;
        public static int Base_Theme_WelroRoPartner = 0x7f120078;
        public static int Theme_WelroRoPartner = 0x7f1202bb;
        private style() {}
    }
    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;
        public static int provider_paths = 0x7f140008;
        private xml() {}
    }
}
