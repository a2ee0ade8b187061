import com.tf.io.XFile;
import com.tf.writefilter.html.ex.HtmlExportContext;
import com.tf.writefilter.html.writer.HtmlImporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Does the host's part of the export: imports an HTML file into the document model and exports
 * the model again as HTML. Images go into a folder named after the output file, beside it; the
 * img tags refer to them by that folder's path.
 *
 * Usage: ExportExample in.html out.html
 */
public class ExportExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Usage: ExportExample <in.html> <out.html>");
            return;
        }
        HtmlImporter importer = new HtmlImporter();
        importer.importFile(new XFile(args[0]), null);

        File out = new File(args[1]).getAbsoluteFile();
        File resources = new File(out.getParentFile(), out.getName().replaceFirst("\\.[^.]*$", "") + "_files");
        String resourcePath = resources.getPath() + File.separator;
        Writer writer = new OutputStreamWriter(new FileOutputStream(out), "UTF-8");
        new HtmlExportContext(importer.getXmlDocument(), resourcePath, resourcePath, "UTF-8").export(writer);
        System.out.println("Wrote " + out);
    }
}
