/*
 * Groups string tags for side-menu entries in the nested SideMenu interface, each value being a
 * short prefix, an underscore and an upper-case name.
 */
package com.elnezo.android.model;

public interface Tags {

    interface SideMenu {
        String REGISTER = "0_REGISTER";
        String REFRESH_DATA = "A_REFRESH_DATA";
        String SWITCH_COMPANY = "B_SWITCH_COMPANY";
        String NOTIFICATION = "F_NOTIFICATION";
        String NOTES = "D_NOTES";
        String SOIL = "D_SOIL";
        String TRACKS = "C_TRACKS";
        String DATATBASE = "G_DATABASE";
        String MACHINES = "F_MACHINES";
        String WORKING_MEAN = "E_WORKINGMEAN";
        String PRIVACY = "H_PRIVACY";
        String IMPRINT = "G_IMPRINT";
        String LOGOUT = "Z_LOGOUT";
    }
}
