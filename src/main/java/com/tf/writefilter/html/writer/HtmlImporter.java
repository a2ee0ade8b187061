package com.tf.writefilter.html.writer;

import com.tf.drawing.DrawingModel;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.ImportCallback;
import com.tf.writefilter.ImportException;
import com.tf.writefilter.ImportListener;
import com.tf.writefilter.xmlmodel.Importer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.w.WordDocument;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;

import org.w3c.dom.Document;
import org.w3c.tidy.Tidy;

/**
 * The <code>HtmlImporter</code> class imports a stream for hypertext markup
 * language. <code>HtmlImporter</code> parses the html by Tidy into a DOM tree,
 * converts the DOM tree into a <code>WordDocument</code> model and builds
 * the drawing model.
 * <p>
 * Tidy reads its configuration from <code>config.cnf</code>.
 * <p>
 * The <code>WordDocument</code> can be taken by <code>getXmlDocument()</code>.
 * <p>
 * If the stream using for parsing is corrupted, an
 * <code>ImportException</code> will be thrown.
 * 
 * @see org.w3c.tidy.Tidy
 * @see com.tf.writefilter.xmlmodel.Importer
 * @see com.tf.writefilter.xmlmodel.XmlWriter
 */
public class HtmlImporter implements Importer {
    private boolean strictMode = false;
	private DrawingModel drawingModel;
	private String sourceName = null;
	private Properties options = null;
    
    private byte[] xmlBytes;
    
	private WordDocument xmlDocument = null;
    
    private static final int BUFFER_SIZE = 4096;

    private static final Pattern META_CHARSET = Pattern.compile(
            "<meta[^>]*charset\\s*=\\s*[\"']?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Creates an importer without options.
     */
    public HtmlImporter() {
        this(null);
    }
    
    /**
     * Creates an importer with the given options.
     * 
     * @param options the import options.
     */
    public HtmlImporter(Properties options) {
        this.options = options;
    }

    /**
     * Imports the stream as UTF-8 in strict mode.
     * 
     * @param is the input stream.
     * @return always null.
     * @throws ImportException conversion error.
     */
    public byte[] importToBytes(InputStream is) throws ImportException {
        this.strictMode = true;
        try {
            /* parse the stream */
            this.parseHtml(is, "UTF-8");
            return null;
        }  catch (IOException e) {
            /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                e.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(1);
        } catch (XmlModelException ioe) {
            /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                ioe.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(2);
        }
    }
    
    /**
     * Imports the stream. The stream must support mark.
     * 
     * @param ips the input stream.
     * @param name the name of the stream.
     * @param listener listener that will receive reporting events during 
     *            the importing. 
     * @throws ImportException for the failed import.
     */
    public void importStream(InputStream ips, String name, ImportListener listener) 
    		throws ImportException {
        this.sourceName = name;
        
        try {
            if (!ips.markSupported()) {
                throw new IllegalArgumentException("InputStream must markSupported...");
            }
            ips.mark(ips.available());
            /* extract the encoding */
            String encoding = getDocumentCharset(ips);
            ips.reset();
    
            /* use the default encoding */
            if (encoding == null) {
                encoding = "UTF-8";
            }
            
            /* parse the stream */
            this.parseHtml(ips, encoding);
        } catch (IOException e) {
            /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                e.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(1, new XFile(name));
        } catch (XmlModelException ioe) {
            /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                ioe.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(2, new XFile(name));
        }
    }
    
    /**
     * Imports the byte array.
     * 
     * @param stream the byte array.
     * @param name the name of the stream.
     * @param listener listener that will receive reporting events during 
     *            the importing. 
     * @throws ImportException for the failed import.
     */
    public void importBytes(byte[] stream, String name, ImportListener listener) 
    		throws ImportException {
        this.sourceName = name;
	    
	    try {
	        /* parse the bytes */
            ByteArrayInputStream bais = new ByteArrayInputStream(stream);
            String encoding = getDocumentCharset(bais);
	        this.parseHtml(bais, encoding);
        } catch (IOException e) {
            /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                e.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(1, new XFile(name));
	    } catch (XmlModelException ioe) {
	        /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                ioe.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(2, new XFile(name));
        }
    }
    
    /**
     * Imports the <code>XFile</code> file.
     * 
     * @param file the html file.
     * @param listener listener that will receive reporting events during 
     *							the importing. 
     * @throws ImportException for the failed import.
     */
    public void importFile(XFile file, ImportListener listener) throws ImportException {
        this.sourceName = file.getPath();
        
        try {
            InputStream is = new BufferedInputStream(XFUtil.getInputStream(file));
            this.parseHtml(is, getDocumentCharset(is));
            is.close();
        } catch (IOException e) {
            /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                e.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(1, file);
        } catch (XmlModelException ioe) {
            /* output the stack trace for coder when debug */
            if (DebugLog.DEBUG) {
                ioe.printStackTrace();
            }
            /* throw the default exception type */
            throw new ImportException(2, file);
        }
    }
    
    
	public Hashtable getHeaders() {
		return null;
	}

	public DrawingModel getDrawingModel() {
		return drawingModel;
	}

	public void setCallback(ImportCallback callback) {
	}

	public ImportCallback getCallback() {
		return null;
	}
    
    /**
     * Parses the html stream and builds the xml model and the drawing model.
     * 
     * @param stream the html stream.
     * @param encoding character encoding.
     * @throws IOException
     * @throws XmlModelException
     * @throws ImportException
     */
    private void parseHtml(InputStream stream, 
    		String encoding) throws IOException, XmlModelException, ImportException {
        
        Tidy tidy = new Tidy();
        this.xmlBytes = null;
        
         /* initialize tidy */
         tidy.getConfiguration().parseFile("config.cnf");
         tidy.setInputEncoding(encoding == null ? "UTF-8" : encoding);
    
         /* parse html */
         DebugLog.printMemory("<Tidy로 읽기전 메모리>");
         DebugLog.startTimer();

         Document doc = tidy.parseDOM(stream, System.out);
         DebugLog.printElapsedTime(">> Tidy로 읽어서 DOM tree 구조 만드는 시간 : ");
         DebugLog.printMemory("<Tidy로 읽은후 메모리>");

         if (doc == null)
        	 throw new ImportException(2);

         tidy.pprint(doc, System.out);
         DebugLog.startTimer();
         
        /* html parsing */
        HtmlDomConverter domConverter = new HtmlDomConverter();
        
        /* convert html into xml model */
        this.xmlDocument = domConverter.convert(doc, this);

        /* strict mode rejects a document that cannot be finished */
        if (this.xmlDocument == null)
            throw new ImportException(2);

        if(isStrictMode()) {
            this.xmlDocument.getSettings().setStrictMode(true);
        }

        // make drawing model 
        drawingModel = domConverter.getParser().getState().getImageContext().getDrawingContainer().getDrawingModel();
         
        DebugLog.printMemory("<HTML 변환 이후 메모리>");
        System.err.flush();
        DebugLog.printMemory("<XML 쓴 이후 메모리>");
        
        DebugLog.printElapsedTime(">> Dom tree 구조 -> XML model 변환시간 : ");
        
        /* out object model; the copy on disk is written only when debugging */
        this.toXmlBytes();
        if (DebugLog.DEBUG) {
            OutputStream os = XFUtil.getOutputStream(new XFile("C:\\html.xml"));
            os.write(this.toXmlBytes());
            os.close();
        }
    }

    /**
     * Reads the charset of a <code>&lt;meta&gt;</code> tag in the head of the stream, which must
     * support mark; the stream is reset afterwards.
     * 
     * @param is the input stream.
     * @return the charset, or null if there is none.
     * @throws IOException
     */
    private static String getDocumentCharset(InputStream is) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE * 4];
        is.mark(buffer.length);
        int len = 0;
        int n;
        while (len < buffer.length && (n = is.read(buffer, len, buffer.length - len)) > 0) {
            len += n;
        }
        is.reset();

        String head = new String(buffer, 0, len, "ISO-8859-1");
        int end = head.toLowerCase().indexOf("</head");
        Matcher matcher = META_CHARSET.matcher(end == -1 ? head : head.substring(0, end));
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Checks the stream is html stream or not.
     * 
     * @param is     the input stream.
     * @param encoding     character encoding.
     * @return true if input stream is html stream else false.
     */
    public static final boolean isHtmlStream(InputStream is, String encoding) {
        
        /* read the default buffer */
        byte[] buffer = new byte[BUFFER_SIZE];
        
        try {
            /* read parameter */
            is.mark(BUFFER_SIZE);
            int len = is.read(buffer, 0, BUFFER_SIZE);
            is.reset();

            /* an empty stream is not html */
            if (len < 0) {
                return false;
            }

            /* parse html */
            String html = encoding == null ? new String(buffer, 0, len) : new String(buffer, 0, len, encoding);
            int length = html.length();
            StringBuffer tag = new StringBuffer();
            
            for (int i = 0; i < length; i++) {
                char c = html.charAt(i);
                switch (c) {
                    case '<' :
                        /* remove prev string. */
                        tag.delete(0, tag.length());
                        break;
                    case '>' :
                        String tagName = tag.toString();
        
                        /* check the major html tag */
                        if (tagName.equalsIgnoreCase("html")
                            || tagName.equalsIgnoreCase("body")
                            || tagName.equalsIgnoreCase("head")
                            || tagName.equalsIgnoreCase("table")) {
                            is.reset();
                            return true;
                        }
        
                        /* remove prev string. */
                        tag.delete(0, tag.length());
        
                        break;
        
                    default :
                        /* append current character. */
                        tag.append(c);
                        break;
                }
            }
        } catch (IOException ioe) {
            return false;
        }
        
        return false;
    }

    /**
     * Checks the stream is html stream or not by byte array.
     * 
     * @param stream     the byte array.
     * @return true if input stream is html stream else false.
     */
    public static final boolean isHtmlBytes(byte[] stream) {
        
        /* preferred length. */
        int len = (stream.length < BUFFER_SIZE) ? stream.length : BUFFER_SIZE;

        /* read parameter */
        String html = new String(stream, 0, len);
        int length = html.length();
        StringBuffer tag = new StringBuffer();
        
        for (int i = 0; i < length; i++) {
            char c = html.charAt(i);
            switch (c) {
                case '<' :
                    /* remove prev string. */
                    tag.delete(0, tag.length());
                    break;
                case '>' :
                    String tagName = tag.toString();
        
                    /* check the major html tag */
                    if (tagName.equalsIgnoreCase("html")
                        || tagName.equalsIgnoreCase("body")
                        || tagName.equalsIgnoreCase("head")
						|| tagName.equalsIgnoreCase("table")) {
                        return true;
                    }
        
                    /* remove prev string. */
                    tag.delete(0, tag.length());
        
                    break;
        
                default :
                    /* append current character. */
                    tag.append(c);
                    break;
            }
        }
        
        return false;
    }
    
    /**
     * Saves the xml at given path.
     * 
     * @param path save xml path.
     * @throws IOException
     * @throws XmlModelException 
     */
    public void saveXml(String path) throws IOException, XmlModelException {
        OutputStream os2 = XFUtil.getOutputStream(new XFile(path));
        os2.write(xmlBytes);
        os2.close();
    }
    
    
    public static void main(String args[]) throws Exception {
        if (args.length < 2) {
            System.out.println("usage: HtmlImporter <in.html> <out.xml>");
            return;
        }
        HtmlImporter importer = new HtmlImporter();
        importer.importFile(new XFile(args[0]), null);
        importer.saveXml(args[1]);
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    /**
     * @return true if strictMode, otherwise false that is default.
     */
    public boolean isStrictMode() {
        return strictMode;
    }
    
    public String getSourceName(){
        return sourceName;
    }
    
    public Properties getOptions(){
        return options;
    }

    public byte[] toXmlBytes() throws IOException, XmlModelException {

        if (xmlBytes == null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                XmlWriter xwriter = XmlWriter.create(baos);
                xmlDocument.write(xwriter);        
            } catch (XMLStreamException xmle) {
                IOException ioe = new IOException(xmle.getMessage());
                ioe.initCause(xmle);
                throw ioe;
            }
            
            xmlBytes = baos.toByteArray();
        }
        return xmlBytes;
    }

    public WordDocument getXmlDocument() {
        return xmlDocument;
    }
}
