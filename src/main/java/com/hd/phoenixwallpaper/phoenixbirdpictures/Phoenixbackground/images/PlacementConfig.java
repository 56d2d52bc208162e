package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

public class PlacementConfig {
    long first;
    long second;
    long third;
    long fourth;
    long count;
    long fifth;
    String name;
    String code;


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
                second = Long.parseLong(arr[1].replace(" ", ""));
                third = Long.parseLong(arr[2].replace(" ", ""));
                fourth = Long.parseLong(arr[3].replace(" ", ""));
                count = Long.parseLong(arr[4].replace(" ", ""));
                // count is clamped to at least 1 on this path. The other branches leave it 0, so 0
                // marks an unparsed line.
                if (count < 1) count = 1;
                fifth = Long.parseLong(arr[5].replace(" ", ""));
                // Lowercased so later comparisons ignore case. Example: "1,2,3,4,0,5, My App ,X"
                // gives count 1 and name "myapp".
                name = arr[6].replace(" ", "").toLowerCase();
                code = arr[7].replace(" ", "");
            } else {
                first = 0;
                second = 0;
                third = 0;
                fourth = 0;
                count = 0;
                fifth = 0;
                name = "";
                code = "";
            }
        } else {
            first = 0;
            second = 0;
            third = 0;
            fourth = 0;
            count = 0;
            fifth = 0;
            name = "";
            code = "";
        }

    }

}
