package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile

/**
 * Form part names of the multipart update-profile request, as the server reads them.
 */
enum class UpdateProfileBodyParts(val value: String) {
    NAME1("first_name"),
    NAME2("last_name"),
    SEX("gender"),
    DOB("dob"),
    HEIGHT("height"),
    HEIGHT_INCH("height_inch"),
    HEIGHT_UNIT("height_unit"),
    WEIGHT("weight"),
    WEIGHT_UNIT("weight_unit"),
    ACTIVITY_LEVEL("activity_level_id"),
    LOCATION("location"),
    AVATAR("avatar");
}
