/*
 * Gathers an editor session's current look into an ImageCompositor.Builder for exporting a still
 * picture. It takes the first filter, beauty and face-shape effect items and the first paster
 * decoration, casts each item's data to the type the builder expects, and binds them. A null or
 * empty list leaves that slot null.
 */
package app.imageedit;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.DecorationEditor;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.tixel.dom.v1.StickerTrack;

import java.util.List;

public class ExportParamsFactory {
	public static ImageCompositor.Builder createTakePicExporter(MediaEditorSession session){

		EffectEditor fe = session.getEffectEditor();
		DecorationEditor de = session.getDecorationEditor();
		//filter
		FilterRes1 filter = null;
		List<EffectEditor.EffectItem> fl = fe.getEffects("type_filter");
		if(fl != null && fl.size() > 0){
			EffectEditor.EffectItem item = fl.get(0);
			filter = (FilterRes1) item.data;
		}
		//beauty
		BeautyData beauty = null;
		List<EffectEditor.EffectItem> bl = fe.getEffects("type_beauty");
		if(bl != null && bl.size() > 0){
			EffectEditor.EffectItem item = bl.get(0);
			beauty = (BeautyData) item.data;
		}
		//beautyshape
		ShapeData shape = null;
		List<EffectEditor.EffectItem> sl = fe.getEffects("type_beautyshape");
		if(sl != null && sl.size() > 0){
			EffectEditor.EffectItem item = sl.get(0);
			shape = (ShapeData) item.data;
		}
		//sticker
		StickerTrack sticker = null;
		List<DecorationEditor.DecorationItem> stl = de.getDecorations("type_paster");
		if(stl != null && stl.size() > 0){
			DecorationEditor.DecorationItem item = stl.get(0);
			// The builder gets cloneNode(true) of the session's track rather than the track
			// itself, because the compositor later appends whatever sticker it receives into its
			// own project document.
			sticker = (StickerTrack) item.data.cloneNode(true);
		}

		return new ImageCompositor.Builder()
				.bindFilter(filter)
				.bindBeauty(beauty)
				.bindBeautyShape(shape)
				.bindSticker(sticker)
				;
	}
}
