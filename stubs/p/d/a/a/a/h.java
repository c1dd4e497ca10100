package p.d.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import filepicker.callback.FileCallback;

/**
 * Stands in for the obsez file chooser's ChooserDialog under its shrunk names, the fields the
 * settings screen fills itself: q dirOnly, r the file filter, l the folder shown, m the context,
 * s/t/u the title/OK/cancel string ids, p the chosen listener, n the dialog, o its list, G the
 * permission listener; a() = build(), d() = show the dialog. The dialog lists the folder's
 * entries the filter accepts, folders first; a folder opens in place, ".." goes up, a file goes
 * to p and closes the dialog. With dirOnly, OK chooses the folder shown.
 */
public class h {
    public boolean q;
    public FileFilter r;
    public File l;
    public Context m;
    public int s;
    public int t;
    public int u;
    public FileCallback p;
    public AlertDialog n;
    public ArrayAdapter<String> o;
    public g G;
    private final List<File> entries = new ArrayList<>();

    public h(Context context) {
        this.m = context;
    }

    public h a() {
        o = new ArrayAdapter<>(m, android.R.layout.simple_list_item_1, new ArrayList<String>());
        AlertDialog.Builder builder = new AlertDialog.Builder(m)
                .setAdapter(o, null)
                .setNegativeButton(u != 0 ? m.getString(u) : m.getString(android.R.string.cancel), null);
        if (s != 0) {
            builder.setTitle(s);
        }
        if (q) {
            builder.setPositiveButton(t != 0 ? m.getString(t) : m.getString(android.R.string.ok),
                    (dialog, which) -> choose(l));
        }
        n = builder.create();
        return this;
    }

    public void d() {
        if (n == null || o == null) {
            a();
        }
        list();
        n.show();
        // Replaces the list's own click (which would close the dialog) so folders open in place.
        n.getListView().setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                l = file;
                list();
            } else {
                choose(file);
                n.dismiss();
            }
        });
    }

    private void choose(File file) {
        if (p != null) {
            p.onFileSelected(file.getAbsolutePath(), file);
        }
    }

    /** Fills the list: "..", then the folders, then the files, each group by name. */
    private void list() {
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = l.getParentFile();
        if (parent != null && parent.canRead()) {
            entries.add(parent);
            names.add("..");
        }
        File[] files = r != null ? l.listFiles(r) : l.listFiles();
        if (files != null) {
            Arrays.sort(files, (x, y) -> x.isDirectory() != y.isDirectory()
                    ? (x.isDirectory() ? -1 : 1)
                    : x.getName().compareToIgnoreCase(y.getName()));
            for (File file : files) {
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        o.clear();
        o.addAll(names);
        o.notifyDataSetChanged();
    }
}
