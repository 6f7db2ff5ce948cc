package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer;

import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPArgumentNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPAttackEdge;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPBodyHeadNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPDialecticalTreeNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPLiteralNode;
import ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.abstractentities.DeLPNeckEdge;
import ar.edu.jalvetra.cs.vyglab.prefuse.muv.abstractentities.DefaultNodeMUV;

import edu.berkeley.guir.prefuse.graph.DefaultEdge;
import edu.berkeley.guir.prefuse.graph.DefaultGraph;
import edu.berkeley.guir.prefuse.graph.DefaultNode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads a forest of dialectical trees from XML: one Graph per tree element,
 * made of DeLP nodes (tree, arguments, rules, literals) and edges (attacks, necks).
 */
public class XMLForestReader {

	public XMLForestReader() {
	}

	/**
	 * Returns an ArrayList with one Graph per tree; the first node of each graph
	 * is the tree node, the second one its root argument.
	 * @throws Exception if the input is not a well formed forest.
	 */
	public ArrayList loadForest(InputStream is) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// a forest names no other file: no external entities nor DTDs, and bounded entity expansion
		dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// A malformed document makes parse throw, so no partial forest is ever returned.
		Element forestEl = dbf.newDocumentBuilder().parse(is).getDocumentElement();
		if (!forestEl.getTagName().equals("forest")) {
			throw new Exception("Root element is <" + forestEl.getTagName() + ">, not <forest>");
		}
		ArrayList forest = new ArrayList();
		// Text and comments between trees are skipped; any other element than <tree> throws in
		// expect.
		for (Node t = forestEl.getFirstChild(); t != null; t = t.getNextSibling()) {
			if (!(t instanceof Element)) continue;
			Element treeEl = expect(t, "tree");
			DefaultGraph graph = new DefaultGraph(true);
			// Ids are looked up only within this tree, so an edge cannot name a node of another
			// tree. A repeated id replaces the earlier entry, and edges then reach the later node.
			Map ids = new HashMap();
			// Edges are resolved only after every argument, rule and literal is registered, so an
			// <attack> or <neck> may come before the nodes it names.
			ArrayList edgeEls = new ArrayList();
			DeLPDialecticalTreeNode treeNode = new DeLPDialecticalTreeNode();
			copyAttributes(treeEl, treeNode);
			// Added before any argument: the tree node is the graph's first node and the first
			// <argument> its second.
			graph.addNode(treeNode);
			for (Node a = treeEl.getFirstChild(); a != null; a = a.getNextSibling()) {
				if (!(a instanceof Element)) continue;
				String name = ((Element) a).getTagName();
				if (name.equals("attack") || name.equals("neck")) {
					edgeEls.add(a);
					continue;
				}
				// Any element that is not an edge must be an <argument>; a rule or literal
				// directly under <tree> throws.
				DefaultNodeMUV arg = addNode(graph, ids, expect(a, "argument"), new DeLPArgumentNode(), treeNode);
				for (Node r = a.getFirstChild(); r != null; r = r.getNextSibling()) {
					if (!(r instanceof Element)) continue;
					// Clusters nest: a rule belongs to its argument, a literal to its rule.
					DefaultNodeMUV rule = addNode(graph, ids, expect(r, "rule"), new DeLPBodyHeadNode(), arg);
					for (Node l = r.getFirstChild(); l != null; l = l.getNextSibling()) {
						if (!(l instanceof Element)) continue;
						addNode(graph, ids, expect(l, "literal"), new DeLPLiteralNode(), rule);
					}
				}
			}
			for (int i = 0; i < edgeEls.size(); i++) {
				Element e = (Element) edgeEls.get(i);
				DefaultEdge edge;
				if (e.getTagName().equals("attack")) {
					edge = new DeLPAttackEdge(lookup(ids, e, "from", DeLPArgumentNode.class),
							lookup(ids, e, "to", DeLPArgumentNode.class), true);
				} else {
					edge = new DeLPNeckEdge(lookup(ids, e, "from", DeLPLiteralNode.class),
							lookup(ids, e, "to", DeLPBodyHeadNode.class), true);
				}
				copyAttributes(e, edge);
				graph.addEdge(edge);
			}
			forest.add(graph);
		}
		return forest;
	}

	/** Returns n as an Element named name, or throws. */
	private static Element expect(Node n, String name) throws Exception {
		// Callers pass only Element nodes, so the cast holds.
		if (!((Element) n).getTagName().equals(name)) {
			throw new Exception("Found <" + ((Element) n).getTagName() + "> where <" + name + "> was expected");
		}
		return (Element) n;
	}

	/** Registers node under the element's id, gives it its attributes and cluster and adds it to the graph. */
	private static DefaultNodeMUV addNode(DefaultGraph graph, Map ids, Element el,
			DefaultNodeMUV node, DefaultNodeMUV cluster) throws Exception {
		String id = el.getAttribute("id");
		// DOM returns "" for a missing attribute, so a missing id and an empty one are both
		// rejected.
		if (id.length() == 0) {
			throw new Exception("<" + el.getTagName() + "> without id");
		}
		ids.put(id, node);
		copyAttributes(el, node);
		node.setNodoCluster(cluster);
		graph.addNode(node);
		return node;
	}

	/** Returns the node of the given kind whose id is the value of attribute attr, or throws. */
	private static DefaultNode lookup(Map ids, Element el, String attr, Class kind) throws Exception {
		// A missing attribute gives "", which is never a key because empty ids are rejected. The
		// lookup then yields null, isInstance fails, and it throws like an id of the wrong kind.
		Object node = ids.get(el.getAttribute(attr));
		if (!kind.isInstance(node)) {
			throw new Exception("<" + el.getTagName() + "> " + attr + "=\"" + el.getAttribute(attr)
					+ "\" is not the id of a " + kind.getSimpleName() + " of this tree");
		}
		return (DefaultNode) node;
	}

	/** Copies every attribute of el but id to target, a DefaultNode or a DefaultEdge. */
	private static void copyAttributes(Element el, Object target) {
		NamedNodeMap attrs = el.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			// The id only links elements; it is not copied onto the node or edge.
			if (attr.getName().equals("id")) continue;
			// DefaultEdge and DefaultNode each have their own setAttribute, hence the two casts.
			if (target instanceof DefaultEdge) {
				((DefaultEdge) target).setAttribute(attr.getName(), attr.getValue());
			} else {
				((DefaultNode) target).setAttribute(attr.getName(), attr.getValue());
			}
		}
	}
}
