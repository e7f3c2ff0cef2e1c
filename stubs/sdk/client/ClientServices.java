// Stand-in for the ads SDK's client service registry: holds its display helper.
package client;

import util.DisplayUtil;

public final class ClientServices {
    public static final ClientServices instance = new ClientServices();

    public final DisplayUtil displayUtil = new DisplayUtil();
}
