// Stand-in for Baidu's coordinate system names: only a tag, nothing converts coordinates here.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
