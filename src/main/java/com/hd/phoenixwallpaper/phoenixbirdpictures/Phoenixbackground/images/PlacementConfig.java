package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

public class PlacementConfig {
    long first;
    long dailyLoadLimit;
    long dailyClickLimit;
    long loadInterval;
    long impressionCycle;
    long maxImpressionsPerDay;
    String adType;
    String unitId;


    /**
     * Accepts exactly what Long.parseLong accepts, so a leading sign passes, while null and
     * out-of-range values fail.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    // Parses a comma-separated line of at least eight values; anything malformed leaves all fields empty
    public PlacementConfig(String param) {
        // Spaces are stripped from each field before use, and fields past the eighth are ignored.
        String[] arr = param.split(",");
        if (arr.length > 7) {
            if (isNumeric(arr[0].replace(" ", "")) && isNumeric(arr[1].replace(" ", "")) &&
                    isNumeric(arr[2].replace(" ", "")) && isNumeric(arr[3].replace(" ", "")) &&
                    isNumeric(arr[4].replace(" ", "")) && isNumeric(arr[5].replace(" ", ""))
            ) {
                first = Long.parseLong(arr[0].replace(" ", ""));
                dailyLoadLimit = Long.parseLong(arr[1].replace(" ", ""));
                dailyClickLimit = Long.parseLong(arr[2].replace(" ", ""));
                loadInterval = Long.parseLong(arr[3].replace(" ", ""));
                impressionCycle = Long.parseLong(arr[4].replace(" ", ""));
                // impressionCycle is clamped to at least 1 on this path. The other branches leave it
                // 0, so 0 marks an unparsed line.
                if (impressionCycle < 1) impressionCycle = 1;
                maxImpressionsPerDay = Long.parseLong(arr[5].replace(" ", ""));
                // Lowercased so later comparisons ignore case. Example: "1,2,3,4,0,5, My App ,X"
                // gives impressionCycle 1 and adType "myapp".
                adType = arr[6].replace(" ", "").toLowerCase();
                unitId = arr[7].replace(" ", "");
            } else {
                first = 0;
                dailyLoadLimit = 0;
                dailyClickLimit = 0;
                loadInterval = 0;
                impressionCycle = 0;
                maxImpressionsPerDay = 0;
                adType = "";
                unitId = "";
            }
        } else {
            first = 0;
            dailyLoadLimit = 0;
            dailyClickLimit = 0;
            loadInterval = 0;
            impressionCycle = 0;
            maxImpressionsPerDay = 0;
            adType = "";
            unitId = "";
        }

    }

}
