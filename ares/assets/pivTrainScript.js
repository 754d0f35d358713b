// Injected into the train page of PivDetailsWebViewActivity after each load (PivWebClient): hides
// the site's own header, footer and navigation so only the train details stay on screen.
(function () {
    function hideByClass(name) {
        var el = document.getElementsByClassName(name)[0];
        if (el) el.style.display = 'none';
    }
    function removeById(id) {
        var el = document.getElementById(id);
        if (el) el.parentNode.removeChild(el);
    }
    hideByClass('top-header');
    hideByClass('page-header-nav js-nav-tabs');
    hideByClass('usabilla_live_button_container');
    removeById('header');
    removeById('footer');
})();
