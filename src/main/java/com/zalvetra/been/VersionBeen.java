package com.zalvetra.been;

public class VersionBeen extends BaseResult {

    private String Mandatoryupdating;

    /**
     * Returns the raw string; callers decide which value means the update is mandatory.
     */
    public String getMandatoryupdating() {
        return Mandatoryupdating;
    }
}
