package com.dalmerio.shoppingguide.page.index.home.obj;

/** One module of the home page's pick list: its title and its data as a JSON string. */
public class HomePickData {
    private String moduleTitle;
    /**
     * A JSON document that each module view parses into its own data class, such as
     * MTopBannerData.
     */
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
