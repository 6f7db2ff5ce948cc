/*
 * Shows an index of a forest of trees read from an XML stream: one table row per tree with its
 * root status and root label, plus buttons that open a tree window for every tree or only for the
 * selected rows. The stream is first unescaped into processedXMLContent. That text is parsed once
 * to build the table and again by each TreeDisplay, which receives its tree index. forestShowed
 * runs parallel to forestResult and caches each opened window, so a later click only shows it
 * again. The widgets are built before the data is loaded, because loading adds either the table or
 * the error message into panels created in the first step.
 */
package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import ar.edu.jalvetra.cs.vyglab.prefuse.muv.PipelineMUV;

import edu.berkeley.guir.prefuse.graph.Graph;
import edu.berkeley.guir.prefuse.graph.Node;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

public class JDeLPIndexPanel extends JPanel {

	/** serialVersionUID */
	public static final long serialVersionUID = 0L;
	
	public static final String DEFAULT_SERVER_GETDATASOURCE = "http://delp-service.example//ws_delp/VisualizationService.php?method=VisualizationService&&user_id=";
	
	// -- Viewer ---------------------------------------------------------------
	
	protected PipelineMUV pipeline = null;
	/** item seleccionado. **/
	public int selectedItem = -1;
	
    /*
     * array conteniendo los arboles resultantes
     */
    protected ArrayList forestResult;
    /*
     * array conteniendo la lista de arboles mostrados
     */
    protected ArrayList forestShowed = new ArrayList();
    /*
     * table model para la tabla 
     */
    protected MultiLineTableModel mltm;
    /*
     * table componente
     */
    protected MultiLineTable tbl;
    /*
     * Nombres de las columnas para la tabla
     * 	Status:
     * 		DEFEATED (Rojo)
     * 		UNDEFEATED (Verde)
     *      FREE (sin color)
     * 	Raíces de los argumentos
     */
    protected String[] columnNames = { "Status","Root Argument" };
    protected MultiLineCellRenderer multiLineRenderer;
    protected TableColumnModel tcm;
    protected JScrollPane sp;
    /**
     * The stream being read, kept in a field so the code run on the event thread can reach it.
     */
    protected InputStream inStream = null;
    /**
     * The unescaped XML text, kept after loading so that each tree window can parse its own copy
     * from it.
     */
    protected String processedXMLContent = null;
	
	private JPanel East;
	private JPanel FullPanel;
	private JButton ShowAll;
	private JButton ShowSelected;
	private JPanel West;
	private JPanel ErrorPanel;
	
	/* Crea un JDeLPIndexPanel basado en una fuente de datos almacenada en el archivo filename.
	 */
	public JDeLPIndexPanel(final String filename) throws FileNotFoundException, IOException {
		// The file and URL constructors close the stream they opened once loading finishes; the
		// InputStream constructor leaves closing to the caller.
		init(new FileInputStream(filename));
		inStream.close();
	}
	
	/* Crea un JDeLPIndexPanel basado en una fuente de datos almacenada en la URL url.
	 */
	public JDeLPIndexPanel(final URL url) throws IOException {
		init(url.openStream());
		inStream.close();
	}
	
	/* Crea un JDeLPIndexPanel basado en una fuente de datos almacenada en el archivo f.
	 */
	public JDeLPIndexPanel(final File f) throws FileNotFoundException, IOException {
		init(new FileInputStream(f));
		inStream.close();
	}

	public JDeLPIndexPanel(final InputStream is) {
		init(is);
	}

	/* Da inicio al componente de visualizacion.  
	 **/
	protected void init(final InputStream is) {
		// Both build steps run on the event dispatch thread, and this method waits for them, so
		// the panel is fully built when the constructor returns. Failures are printed, not
		// rethrown.
		try	{
		    inStream = is;
			Runnable initAll = new Runnable () {
				public void run() {
					initComponents();
					initCustomComponents();
				}
			};
			// desde el hilo de eventos (p. ej. un boton) invokeAndWait lanza un Error
			if (EventQueue.isDispatchThread()) {
				initAll.run();
			} else {
				EventQueue.invokeAndWait(initAll);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	private void initComponents () {
		FullPanel = new JPanel();
		West = new JPanel();
		East = new JPanel();
		ShowSelected = new JButton();
		ShowAll = new JButton();
		ErrorPanel = new JPanel();
		
		FullPanel.setLayout(new GridBagLayout());
		FullPanel.setBackground(new Color(246,246,240));
		
		West.setLayout(new BorderLayout());
		West.setBackground(new Color(255,255,255));
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		FullPanel.add(West,gridBagConstraints);
		
		
        // Four grid rows hold two buttons, which leaves two empty cells below them.
        East.setLayout(new GridLayout(4, 1, 0, 2));
        East.setBackground(new Color(246,246,240));
        
        ShowSelected.setText("Show Selected Trees");
        // The button stays disabled until the first row selection, so it cannot act on an empty
        // selection at start.
        ShowSelected.setEnabled(false);
        ShowSelected.setHorizontalAlignment(SwingConstants.LEFT);
        ShowSelected.addActionListener(new ActionListener () {
        	public void actionPerformed (ActionEvent evt) {
        		ShowSelectedActionPerformed(evt);
        	}
        });
        East.add(ShowSelected);
        
        ShowAll.setText("Show All Trees");
        ShowAll.setHorizontalAlignment(SwingConstants.LEFT);
        ShowAll.addActionListener(new ActionListener () {
        	public void actionPerformed (ActionEvent evt) {
        		ShowAllActionPerformed(evt);
        	}
        });
        East.add(ShowAll);
        
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		FullPanel.add(East,gridBagConstraints);
		
		add(FullPanel, BorderLayout.NORTH);
		
		ErrorPanel.setLayout(new GridBagLayout());
		ErrorPanel.setBackground(new Color(246,246,240));
		add(ErrorPanel, BorderLayout.CENTER);
		
	}
    // abre una ventana por cada arbol
    private void ShowAllActionPerformed(ActionEvent evt)
    {
        // Windows are created lazily: an empty slot gets a new TreeDisplay parsed from the stored
        // XML with tree index i, and an existing window is only shown again. This needs
        // forestResult to be loaded; after a load failure both buttons are disabled.
        for (int i=0; i < forestResult.size(); i++)
        {
            if (forestShowed.get(i) == null) {
                forestShowed.set(i, new TreeDisplay( new ByteArrayInputStream(processedXMLContent.getBytes(StandardCharsets.UTF_8)), i));
            } else {
                ((TreeDisplay) forestShowed.get(i)).setVisible(true);
            }
        }
    }
    
    private void ShowSelectedActionPerformed(ActionEvent evt)
    {
    	try {
	        // Table row i is used directly as tree index i, which holds because the rows were
	        // filled in forest order.
	        for (int i = 0; i < tbl.getRowCount(); i++) {
	            if (tbl.isRowSelected(i)) {
	                if (forestShowed.get(i) == null) {
	                    forestShowed.set(i, new TreeDisplay( new ByteArrayInputStream(processedXMLContent.getBytes(StandardCharsets.UTF_8)), i));
	                } else {
	                    ((TreeDisplay) forestShowed.get(i)).setVisible(true);
	                }
	            }
	        }
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    
	private void initCustomComponents() {
		try {
            XMLForestReader XMLReader = new XMLForestReader();
            // Unescaping must run before parsing, because the reader receives processedXMLContent
            // rather than the raw stream.
            processLtGts(inStream);
            forestResult = XMLReader.loadForest(
                    new ByteArrayInputStream(processedXMLContent.getBytes(StandardCharsets.UTF_8))
                    );

            // Filling with nulls gives forestShowed one slot per tree, so the later set(i, ...)
            // calls stay in range.
            for (int i = 0; i < forestResult.size(); i++) {
                forestShowed.add(i,null);
            }
            
            String[] rootList = getRootList (forestResult);
            String[] statusList = getStatusList (forestResult);
            // The row count comes from the status list; both lists have one entry per tree, so the
            // loop stays within the array.
            Object[][] data = new Object[statusList.length][2];
        	
            for(int i = 0; i < rootList.length; i++) {
        		data[i][0] = statusList[i];
        		data[i][1] = rootList[i];
        	}
            
            mltm = new MultiLineTableModel();
            mltm.setData(data);
            mltm.setColumnNames(columnNames);
            tbl = new MultiLineTable(mltm);
            tbl.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            
            sp = new JScrollPane(tbl);
            
        	West.add (sp, BorderLayout.CENTER);
            
            //Ask to be notified of selection changes.
            ListSelectionModel rowSM = tbl.getSelectionModel();
            rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                	selectionDone(e);
                }
            });

		} catch(Exception e) {
			// Any failure while reading, parsing or building the table disables both buttons and
			// shows a warning icon and message in the centre panel in place of the table.
			e.printStackTrace();
			
            ShowAll.setEnabled(false);
            ShowSelected.setEnabled(false);
            JLabel error = new JLabel (new ImageIcon (getClass().getResource("/images/Warning.gif")));
            JLabel errorMessage = new JLabel ("Sorry, there is nothing to show here");
            errorMessage.setFont(new Font(Font.DIALOG,Font.BOLD,15));
            errorMessage.setForeground(Color.RED);

          
            ErrorPanel.add(error);
            ErrorPanel.add(errorMessage);
            
		}
		
	}
	
	
    /**
     * 
     * Procesa o corrige las sequencias &lt; y &gt; que vienen como resultado
     * de la consulta.
     * 
     * @param is input stream (inicio de bloque de lectura).
     * @throws IOException
     */
    protected void processLtGts(final InputStream is) throws IOException {
       
        // Removes one level of escaping, line by line. The order matters: &lt; is turned into <
        // first, then &amp;lt; into &lt;. So &lt;b&gt; becomes <b>, while &amp;lt; becomes &lt;
        // and stays an entity for the XML parser. Lines are rejoined with \n, so the result always
        // ends with a newline.
        BufferedInputStream bis = new BufferedInputStream(is);
        BufferedReader dis = new BufferedReader(new InputStreamReader(bis, StandardCharsets.UTF_8));

        StringBuffer output = new StringBuffer (512);
		String info = dis.readLine();
        
        for (;info != null;) {
            // The patterns contain no regex metacharacters, so replaceAll acts as a plain text
            // replacement here.
            info = info.replaceAll("&lt;","<");
            info = info.replaceAll("&amp;lt;","&lt;");
            info = info.replaceAll("&gt;",">");
            info = info.replaceAll("&amp;gt;","&gt;");
            output.append(info);
            output.append('\n');
            info = dis.readLine();
        }
        
        processedXMLContent = output.toString();
    }
    
    protected void selectionDone(ListSelectionEvent e) {
    	ShowSelected.setEnabled(true);

    	ListSelectionModel lsm = (ListSelectionModel)e.getSource();

    	// getMinSelectionIndex returns -1 when nothing is selected.
    	selectedItem = lsm.getMinSelectionIndex();
    }

    private String[] getStatusList(ArrayList forest) {
    	// The root list is used only for its length, which has one entry per tree.
    	String[] rootList = getRootList(forest);
        int count = rootList.length;
        String[] statusList = new String[count];
        
        for(int i = 0;i < count;i++)
        {
            Graph treeGraph = (Graph) forest.get(i);
            Iterator i_nodes = treeGraph.getNodes();
            // The node iterator is expected to return the arc node first and the root second. Each
            // graph needs at least two nodes, because the second next() call has no hasNext check.
            i_nodes.next(); //arc node
            Node rootNode = (Node) i_nodes.next(); //root node
            statusList[i] = rootNode.getAttribute("status");
        }
        
        return statusList;
    }
    
    protected String[] getRootList(ArrayList forest) {
        int sizeList = forest.size();
        String[] items = new String[sizeList];
        for (int i = 0; i < sizeList; i++) {
            Graph g = (Graph) forest.get(i);
            Iterator i_nodes = g.getNodes(); 
            i_nodes.next(); //arc node
            // A graph with only one node leaves a null label in its slot.
            if (i_nodes.hasNext()) {
                Node n = (Node) i_nodes.next(); //root node
                Map m = n.getAttributes();
                n.setAttribute("label", (String) m.get("label"));
                m = n.getAttributes();
                items[i] = (String) m.get("label");
            }
        }
        return items;
    }
    
}
