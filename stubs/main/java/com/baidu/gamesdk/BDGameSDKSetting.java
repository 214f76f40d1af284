// Stand-in for the Baidu game SDK (sign-in, billing, ad and analytics service), which is not
// part of this project: only the members the project calls. It keeps what init is given.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
	public enum Domain { DEBUG, RELEASE }
	public enum Orientation { LANDSCAPE, PORTRAIT }

	public int appID;
	public String appKey;
	public Domain domain;
	public Orientation orientation;

	public void setAppID(int appID) { this.appID = appID; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public void setDomain(Domain domain) { this.domain = domain; }
	public void setOrientation(Orientation orientation) { this.orientation = orientation; }
}
