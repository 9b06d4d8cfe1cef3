// Stand-in for the Amazon IVS broadcast SDK's HTTP Method (com.amazonaws:ivs-broadcast, not served).
package com.amazonaws.ivs.broadcast.net;

public enum Method { GET, HEAD, POST, PUT, DELETE, PATCH }
