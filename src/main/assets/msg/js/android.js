/*
 * Message detail page (MsgDetailActivity, ZzMsgDetailActivity): the page calls addImgClick() and
 * removeStyles(document.body) once its body is parsed.
 */

// A tapped image asks the app to open it: the page goes to alimama://openimg?src=<image url>, which
// the activity's web view client takes and hands to its image viewer.
function addImgClick() {
    var imgs = document.getElementsByTagName('img');
    for (var i = 0; i < imgs.length; i++) {
        imgs[i].onclick = function () {
            window.location.href = 'alimama://openimg?src=' + encodeURIComponent(this.src);
        };
    }
}

// Drops the inline styles and fixed sizes the message body brings, so android.css lays it out to
// the page width.
function removeStyles(el) {
    if (!el || el.nodeType !== 1) {
        return;
    }
    el.removeAttribute('style');
    el.removeAttribute('width');
    el.removeAttribute('height');
    for (var i = 0; i < el.children.length; i++) {
        removeStyles(el.children[i]);
    }
}
