package com.norsafen.iPhoneCommon;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update server's version document: {"version": N, "servers": ["<zip URL>", ...]}. The
 * servers are tried in turn.
 */
public class VersionConf
{
	public long version;
	public String[] servers;

	public VersionConf(JSONObject jsConf) throws JSONException
	{
		version = jsConf.getLong("version");
		JSONArray jsServers = jsConf.getJSONArray("servers");
		servers = new String[jsServers.length()];
		for (int i = 0; i < servers.length; i++)
		{
			servers[i] = jsServers.getString(i);
		}
	}

	/**
	 * Fetches the document; a blocking call, so not for the main thread.
	 */
	public static VersionConf Read(String address) throws IOException, JSONException
	{
		URLConnection conn = new URL(address).openConnection();
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(30 * 1000);
		return new VersionConf(new JSONObject(AppReader.GetFileContents(conn.getInputStream())));
	}
}
