/*
 * Holds rows of strings as a list of lists; getItem returns the row at the given position and
 * throws if that position is out of range.
 */
package com.solrario.yunguo.Widget.paneList.defaultcontent;

import java.util.ArrayList;
import java.util.List;

public class ContentData {


    private List<List<String>> contentDataList = new ArrayList<>();


    private int itemSize;



    public List<String> getItem(int mHorizontalScrollViewItemPosition) {
        return contentDataList.get(mHorizontalScrollViewItemPosition);
    }



}
