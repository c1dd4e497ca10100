/*
 * Reads a whole file line by line into one string and passes it to MainViewModel.importData on the
 * same thread that runs this task.
 */
package app.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import t.o.c.Intrinsics;

public final class FileReadRunnable implements Runnable {

    public final MainViewModel viewModel;
    public final File file;

    public FileReadRunnable(MainViewModel viewModel, File file) {
        this.viewModel = viewModel;
        this.file = file;
    }

    @Override
    public final void run() {
        StringBuilder text = new StringBuilder();
        BufferedReader br;

        try {
            br = new BufferedReader(new FileReader(file));
            String line;

            // readLine strips line endings, so each line is rejoined with '\n'. A final newline is
            // always added, and \r\n endings become \n.
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();

            MainViewModel viewModel = this.viewModel;
            String str = text.toString();
            Intrinsics.d(str, "text.toString()");
            MainViewModel.importData(viewModel, str);

        } catch (IOException e) {
            // An IOException anywhere in the block is printed, and nothing is imported.
            e.printStackTrace();
        }
    }
}
