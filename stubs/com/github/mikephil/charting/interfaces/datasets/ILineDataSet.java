// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
