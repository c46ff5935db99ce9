/*
 * Holds the name and link of one game. The static parser turns a JSON array of objects with "name"
 * and "link" keys into a list in array order.
 */
package com.talleria.driversimulator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GameData {
    private String name;
    private String link;

    public GameData(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public static ArrayList<GameData> getContentList(JSONArray content) throws JSONException {
        ArrayList<GameData> list = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            JSONObject item = content.getJSONObject(i);
            // getString throws JSONException on a missing key, so one bad entry fails the whole
            // list.
            list.add(new GameData(item.getString("name"), item.getString("link")));
        }
        return list;
    }
}
