/*
 * Defines fixed event name strings as constants in the nested EVENT class, so every caller spells
 * an event the same way. There is no logic or state here, and each value is a compile-time String
 * constant, so the compiler copies it into the code that uses it.
 */
package com.elnezo.android.util;

public class FDLogging {

    /**
     * EVENT is a non-static inner class, but because it holds only compile-time constant Strings,
     * its fields are read as FDLogging.EVENT.NAME without creating an instance of either class.
     */
    public class EVENT {
        /**
         * The value reverses the word order of the constant name, so a search for the logged text
         * must look for open_monitoring.
         */
        public static final String MONITORING_OPENED = "open_monitoring";
        public static final String ACTIVITY_CREATED = "activity_created";
        public static final String GOT_PLUS = "got_plus";
        public static final String BUY_PLUS_IMPRESSION_MONITORING = "buy_plus_impression_monitoring";
        public static final String BUY_PLUS_IMPRESSION = "buy_plus_impression";
        /**
         * Its value begins with the BUY_PLUS_IMPRESSION value, so any prefix match on
         * buy_plus_impression also matches this event.
         */
        public static final String EXTRA_MONITORING_ONLY_INDEX_CHANGE = "buy_plus_impression_index_change";
        public static final String BUY_PERFORMANCE_IMPRESSION_MON = "buy_performance_impression_mon";
        /**
         * The value shortens the name to mon_lim and extends the BUY_PERFORMANCE_IMPRESSION_MON
         * value, so the two stay distinct.
         */
        public static final String BUY_PERFORMANCE_IMPRESSION_MONITORING_ENTERPRISE_LIMIT = "buy_performance_impression_mon_lim";

        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
        public static final String OPEN_FIELD_NAVIGATION = "open_field_navigation";
        public static final String SHARE_FIELD = "share_field";
        public static final String REPORT_REQUESTED = "report_requested";
        public static final String REPORT_REQUESTED_ERROR = "report_requested_error";
        public static final String APPLICATION_MAPS_OPENED = "application_maps_opened";
        public static final String SHARE_ELNEZO = "share_elnezo";
        /**
         * The four map type values and the six field color values below share a prefix within each
         * group and differ only in their last word.
         */
        public static final String MAP_TYPE_SELECTED_NONE = "map_type_selected_none";
        public static final String MAP_TYPE_SELECTED_HYBRID = "map_type_selected_hybrid";
        public static final String MAP_TYPE_SELECTED_NORMAL = "map_type_selected_normal";
        public static final String MAP_TYPE_SELECTED_SATELLITE = "map_type_selected_satellite";
        public static final String FIELD_COLOR_SELECTED_NONE = "field_color_selected_none";
        public static final String FIELD_COLOR_SELECTED_K = "field_color_selected_k";
        public static final String FIELD_COLOR_SELECTED_N = "field_color_selected_n";
        public static final String FIELD_COLOR_SELECTED_P = "field_color_selected_p";
        public static final String FIELD_COLOR_SELECTED_CROP = "field_color_selected_crop";
        public static final String FIELD_COLOR_SELECTED_LAST_ACTIVITY = "field_color_selected_last_activity";
        public static final String MEASURE_USED = "measure_used";
        public static final String NOTE_CREATED = "note_created";
        public static final String NOTE_LIMIT_HIT = "note_limit_hit";
        public static final String EAMA_IMPORT = "eama_import";
        public static final String FIELD_LIST_BY_CROP = "field_list_by_crop";
        public static final String FIELD_LIST_STANDARD = "field_list_standard";
        /**
         * Unlike every other value here, it ends in an underscore, so it becomes a complete event
         * name only once a suffix is appended.
         */
        public static final String SELECTABLE_MENU_SELECTED_BASE = "selectable_menu_selected_";
        public static final String MONITORING_CONTOUR_SELECTED = "monitoring_contour_selected";
        public static final String MONITORING_FIELD_SELECTED = "monitoring_field_selected";
        public static final String FIELD_CREATED = "field_created";
        public static final String MESSAGE_READ = "message_read";
        public static final String RATE_APP_CLICKED = "rate_app_clicked";
    }

}
