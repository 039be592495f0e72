// Stand-in for the leochuan ViewPagerLayoutManager library (not served): after a fling or drag the
// item nearest the centre is scrolled to the centre (the support library's LinearSnapHelper does it).
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
