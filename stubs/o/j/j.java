package o.j;

import androidx.databinding.ObservableArrayList;

/**
 * o.j.j: the shrunk name of androidx.databinding.ObservableArrayList.
 */
public class j<T> extends ObservableArrayList<T> {
}
