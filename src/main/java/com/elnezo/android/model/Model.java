/*
 * Holds the string constants that serve as Realm class names for dynamic queries, such as
 * db.where(Model.FIELD), plus a fixed DUMMY id and further keys with app_ and global_ prefixes.
 * Callers use the constant, so the string value is what Realm matches.
 */
package com.elnezo.android.model;

public interface Model {
    /**
     * FDWorkingmean compares crop ids against this value, and its process-order fallback runs only
     * when this is the single crop id found.
     */
    String DUMMY = "12345678-9ABC-DEF0-1234-123456789ABC";

    String WORKING_MEAN = "bdm_working_mean";
    String WORKING_MEAN_CATEGORY = "bdm_working_mean_category";
    String COMPANY_WORKING_MEAN_CATEGORY = "bdm_company_working_mean_category";

    /**
     * GPS track classes; link classes such as TRACK_FIELD carry a gpsTrackId and are queried per
     * track.
     */
    String TRACK = "bdm_gps_track";
    String TRACK_EQUIPMENT = "bdm_gps_track_equipment";
    String TRACK_FIELD = "bdm_gps_track_field";
    String TRACK_AREA = "bdm_gps_track_area";
    String TRACK_WORKING_MEAN = "bdm_gps_track_working_mean";
    /**
     * Queries reach bdm_working_mean_company through this value, even though the name carries the
     * TRACK_ prefix.
     */
    String TRACK_WORKING_MEAN_COMPANY = "bdm_working_mean_company";
    String TRACK_RULECHECK = "bdm_gps_track_rulecheck";

    String DEVICE = "bdm_device";
    String USER = "bdm_user";

    /**
     * FIELD objects carry cropId, processOrderId and finished, which the working-mean lookup
     * filters on.
     */
    String FIELD = "bdm_field";
    String FIELD_COORD = "bdm_field_coord";
    String UNIT = "bdm_unit";
    String COMPANY = "bdm_company";
    String COMPANY_CUSTOMER = "bdm_company_customer";
    String COMPANY_CUSTOMER_ADDRESS = "bdm_company_customer_address";
    String FIELD_HISTORY = "bdm_field_history";
    String FIELD_GROUP = "bdm_field_group";

    String EQUIPMENT = "bdm_equipment";
    String EQUIPMENT_CATEGORY = "bdm_equipment_category";

    /**
     * The crop fallback selects PROCESS_ORDER objects by companyId.
     */
    String PROCESS_ORDER = "bdm_process_order";
    String GPS_TRACK_PEST = "bdm_gps_track_pest";
    String PEST = "bdm_pest";
    String WORKING_ACTIVITY = "bdm_working_activity";
    String WORKING_ACTIVITY_ROUGH = "bdm_working_activity_rough";
    String WORKING_ACTIVITY_FINE = "bdm_working_activity_fine";
    String DATA_REQUEST = "bdm_data_request";

    String GPS_REC = "bdm_gps_rec";
    String COMPANY_FEATURES = "bdm_company_features";
    String REPORTS = "bdm_reports";
    String PERMISSIONS = "bdm_permissions";
    String ADDITIONAL_DATA = "bdm_company_additional_data";
    String EAMA_IMPORT = "app_electronic_import";

    String FIELD_CONTOUR = "bdm_field_contour";

    String RULE = "bdm_rule";
    String SOIL_SAMPLE = "bdm_soil_sample";
    String SOIL_ANALYSIS = "bdm_soil_analysis";
    String SOIL_ANALYSIS_SOIL_SAMPLE = "bdm_soil_analysis_soil_sample";
    String GEO_SHAPE = "bdm_geo_shape";
    String GEO_COORD = "bdm_geo_coord";

    /**
     * From here on the values mix app_, global_ and bdm_ prefixes, and the shown queries use only
     * the bdm_ form as a class name.
     */
    String APP_APPLICATIONMAPS_LIMITED = "app_applicationmaps_limited";
    String GLOBAL_APPLICATIONMAPS_FULL = "global_monitoring_full";
    String APP_MONITORING_LIMITED = "app_monitoring_limited";
    String GLOBAL_MONITORING_FULL = "global_monitoring_full";
    String APP_REPORTS = "app_reports";
    String GLOBAL_RULECHECK = "global_rulecheck";
    String MEASURE = "bdm_measure";
    String MEASURE_RULE_VIOLATION = "bdm_measure_rule_violation";
    String MEASURE_WORKING_MEAN = "bdm_measure_working_mean";
    String LOADS = "bdm_gps_track_loads";

    String STORAGE = "bdm_storage_place";
    String MATERIAL_STORAGE = "bdm_material_storage_place";
    String NOTE = "bdm_note";
    String GLOBAL_NOTES = "global_notes_enabled";
    String GLOBAL_NOTES_UNLIMITED = "global_notes_unlimited";
    String PICTURE = "bdm_picture";
    String GLOBAL_SOIL_SAMPLES = "global_soil_samples";
    String PLANT_VARIETY = "bdm_plant_variety";
    String FIELD_FERTILIZATION_DATA = "bdm_field_fertilization_data";
    String HERBICIDE_INDICATION = "bdm_herbicide_indication";
    String MATERIAL_UNITS = "bdm_material_units";
    String ADDRESS = "bdm_address";
}
