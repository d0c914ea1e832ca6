package app.core.network;

import com.google.gson.Gson;

import app.core.api.ApiConfig;

/**
 * The API settings NyApp built and the Gson every API call parses with.
 */
public class ApiGlobals {
    public static ApiConfig apiConfig;
    public static final Gson gson = new Gson();
}
