package ar.edu.jalvetra.cs.vyglab.prefuse.delpviewer.render;

import edu.berkeley.guir.prefuse.VisualItem;
import edu.berkeley.guir.prefuse.render.TextItemRenderer;

/**
 * Renderer de solo texto para los nodos literal: muestra el atributo indicado por el
 * atributo visual del tipo de label, o el dado con setTextAttributeName.
 */
public class DeLPTextOnlyDualLabelFullLabelRenderer extends TextItemRenderer {

	protected String kindOfLabelNameVizAttr = "kind_of_label";

	protected String getText(VisualItem item, int entry) {
		String text = item.getAttribute((String) item.getVizAttribute(this.kindOfLabelNameVizAttr));
		if(text == null) // Si el KIND_OF_LABEL no existe, uso el atributo dado en el entry.
			text = super.getText(item, entry);
		return text == null ? "" : text;
	}
}
