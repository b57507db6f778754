/*
 * Supplies the hard-coded radio station lists behind RadioFragment's category dropdown, plus a
 * filename filter for .mp3 files. getRadioStations reads the label at the given index of
 * RadioFragment.radioStations and returns a new list of stations for the category constant it
 * matches. Each station has a name, a stream address and the same drawable. The list order is the
 * order the grid shows and the order taps index into.
 */
package org.cydelix.java;

import com.veldatra.playtube.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.cydelix.fragments.RadioFragment;

public class SongsManager {

    /**
     * Dropdown labels. getRadioStations compares against these by string equality, so a label in
     * RadioFragment.radioStations that equals none of them yields an empty list.
     */
    public static final String RAP_MUSIC = "My Play";
    public static final String ROCK_MUSIC = "Rock Play";
    public static final String METAL_MUSIC = "Top Play";
    public static final String POP_MUSIC = "Box Play";
    /**
     * num must be a valid index into RadioFragment.radioStations, or the array access throws.
     * Example: with the array in its shown order, num 1 reads "Rock Play", matches ROCK_MUSIC and
     * returns four stations, while num 0 returns the largest group of 28. A new list is built on
     * every call, so callers may keep it without sharing.
     */
    public List<RadioStation> getRadioStations(int num) {
        List<RadioStation> radioStations = new ArrayList<RadioStation>();
        // Labels are compared, not indices, so reordering the dropdown array changes which index
        // gives which group without touching this method.
        if (RadioFragment.radioStations[num].equals(RAP_MUSIC)) {

            radioStations.add(new RadioStation("Play JREDM","http://50.22.212.194:8030",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play ELECTRO","http://85.25.73.102:38336",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play DANCEable","http://176.31.118.194:19580",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Electronically","http://23.29.71.154:8002",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play XRQK","http://50.7.70.130:8214",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Todays","http://173.192.207.51:8062",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play NAXI","http://109.206.96.34:8110",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Wave","http://77.67.106.13:10407",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Box","http://uk2.internet-radio.com:31076",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Champion","http://uk3.internet-radio.com:8060/",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Hitz","http://69.4.234.186:9080",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Wohooo","http://37.187.90.196:8009",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Deevee","http://uk2.internet-radio.com:8058",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Dublins","http://184.172.56.62:8128",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Fromage","http://46.32.226.251:8010",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Tower","http://67.225.170.218:8008",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Rekord","http://78.46.246.98:8108",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play 4U","http://217.114.200.100:80",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play OKEY","http://74.63.198.162:7700",R.drawable.radiostation));
            // Station names need not be unique: this name appears earlier in the group with a
            // different address, and entries are told apart only by position.
            radioStations.add(new RadioStation("Play DANCEable","http://176.31.244.83:35944",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play PulseEDM","http://64.150.176.87:8203",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Light","http://192.240.97.69:9281",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Nina","http://217.172.190.185:8320",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play METRO","http://195.182.132.18:8230",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Easy","http://us1.internet-radio.com:8180",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play 4Reasons","http://85.214.92.103:8000",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play 1960s","http://uk2.internet-radio.com:8008",R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Plus","http://uk4.internet-radio.com:8085",R.drawable.radiostation));

        } else if (RadioFragment.radioStations[num].equals(ROCK_MUSIC)) {

            // Some addresses end in a slash or a path and others do not; each is kept exactly as
            // written.
            radioStations.add(new RadioStation("Play Songs", "http://uk2.internet-radio.com:8143/", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Funk", "http://87.98.163.222:80/", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Oldies", "http://us1.internet-radio.com:15919/", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play 70vibe", "http://80.85.84.114:8223/stream", R.drawable.radiostation));

        } else if (RadioFragment.radioStations[num].equals(METAL_MUSIC)) {
            radioStations.add(new RadioStation("Play Web", "http://65.249.134.212:8008/", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play LadyLinQ", "http://us1.internet-radio.com:8336/stream", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Magic", "http://uk3.internet-radio.com:8126/", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play ASK", "http://188.165.0.195:80", R.drawable.radiostation));

        } else if (RadioFragment.radioStations[num].equals(POP_MUSIC)) {
            radioStations.add(new RadioStation("Play Leesburg ", "http://162.243.112.4:9006/", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Kiev", "http://217.20.164.170:8002", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Narodni", "http://173.192.137.34:8030", R.drawable.radiostation));
            radioStations.add(new RadioStation("Play Retro", "http://184.164.135.70:8054/",R.drawable.radiostation));

        }
        // Returns an empty list when no branch matched.
        return radioStations;
    }

    /**
     * Class to filter files which are having .mp3 extension
     * */
    class FileExtensionFilter implements FilenameFilter {
        /**
         * Accepts a name only by its ending, so .mp3 and .MP3 match but mixed case such as .Mp3
         * does not; the directory argument is ignored.
         */
        public boolean accept(File dir, String name) {
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }
}
