// Replacement for the maker's com.mec.util.ArgumentMaker, which can't be had: only the members this
// project calls. Arguments travel as one JSON object whose members are named "arg0", "arg1", ...
package com.mec.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ArgumentMaker {
    public static final Gson gson = new Gson();

    private final JsonObject args;

    public ArgumentMaker() {
        args = new JsonObject();
    }

    public ArgumentMaker(String json) {
        args = JsonParser.parseString(json).getAsJsonObject();
    }

    public void addArg(String name, Object value) {
        args.add(name, gson.toJsonTree(value));
    }

    public Object getValue(String name, Class<?> type) {
        return gson.fromJson(args.get(name), type);
    }

    @Override
    public String toString() {
        return gson.toJson(args);
    }
}
