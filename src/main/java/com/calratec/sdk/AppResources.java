/*
 * Holds integer resource identifiers as static fields, grouped into nested holder classes by
 * resource kind (drawable, id, integer, layout, string, style, xml, color and bool), so callers
 * read them as, for example, AppResources.id.native_title. No class here has methods or state
 * beyond these fields, and every constructor is private, so none can be instantiated from outside.
 */
package com.calratec.sdk;

/**
 * Resource identifiers used by the SDK.
 */
public final class AppResources {
	/**
	 * The private constructor keeps the outer class a pure namespace, and each nested class
	 * repeats the same pattern.
	 */
	private AppResources() {}

	public static final class drawable {
		private drawable() {}

		/**
		 * The fields are declared without final, so they are not compile-time constants; their
		 * values are read from the class at run time, and they cannot serve as switch case labels.
		 */
		public static int native_button = 2131231522;
	}

	public static final class id {
		private id() {}

		public static int loadingid = 2131362507;
		public static int native_cta = 2131362722;
		public static int native_privacy_information_icon_image = 2131362728;
		public static int native_icon_image = 2131362723;
		public static int native_main_image = 2131362724;
		public static int native_media_layout = 2131362725;
		public static int native_outer_view = 2131362727;
		public static int native_sponsered = 2131362729;
		public static int native_text = 2131362730;
		public static int native_title = 2131362731;
		public static int textWait = 2131362965;
	}

	public static final class integer {
		private integer() {}

		public static int call_type = 2131427330;
	}

	public static final class layout {
		private layout() {}

		public static int layout_load = 2131558649;
		public static int native_ad_list_item = 2131558752;
		public static int video_ad_list_item = 2131558837;
	}

	public static final class string {
		private string() {}

		public static int achievements_not_available = 2131886113;
		public static int app_misconfigured = 2131886126;
		public static int app_name = 2131886127;
		public static int gamehelper_app_misconfigured = 2131886351;
		public static int gamehelper_license_failed = 2131886352;
		public static int gamehelper_sign_in_failed = 2131886353;
		public static int gamehelper_unknown_error = 2131886354;
		public static int google_client_id = 2131886359;
		public static int leaderboards_not_available = 2131886381;
		public static int learn_more = 2131886382;
		public static int license_failed = 2131886383;
		public static int max_inter_disable_b2b_ad_unit_ids = 2131886393;
		public static int max_rv_disable_b2b_ad_unit_ids = 2131886394;
		public static int mj_app_id = 2131886423;
		public static int mopubAnyAdunitID = 2131886453;
		/**
		 * A name may appear in both id and string with different values, as this one and
		 * native_main_image do, because each nested class is its own namespace; the qualifier
		 * decides which value is read.
		 */
		public static int native_privacy_information_icon_image = 2131886459;
		public static int native_main_image = 2131886457;
		public static int sign_in_failed = 2131886509;
		public static int storage_permissions_remind = 2131886524;
		public static int tga_app_id = 2131886533;
		public static int unknown_error = 2131886668;
	}

	public static final class style {
		private style() {}

		public static int AppTheme = 2131951622;
	}

	public static final class xml {
		private xml() {}

		public static int file_paths = 2132082692;
		public static int network_security_config = 2132082696;
	}

	public static final class color {
		private color() {}

		public static int colorAccent = 2131099725;
		public static int colorPrimary = 2131099726;
		public static int colorPrimaryDark = 2131099727;
	}

	public static final class bool {
		private bool() {}

		public static int mopublog = 2131034121;
	}
}
