// Stand-in for the cast-to-TV SDK's UPnP action list (com.hpplay.cybergarage.upnp.ActionList): a plain list.
package com.hpplay.cybergarage.upnp;

import java.util.Vector;

@SuppressWarnings("rawtypes")
public class ActionList extends Vector {
}
