/*
 * Renders an information section for a point of interest, made of up to two images and an
 * expandable description, inside a SectionItemTemplate. Each image's Coil request reports Success
 * or Failure through a callback into the isImagesFailed state that InfoPoi owns. InfoPoi returns
 * early, showing nothing, once a failure is recorded and the description is empty. The description
 * goes through a String extension that turns anchor tags into underlined spans annotated with
 * "link_tag". ExpandableText maps a tap back to that annotation to open a WebView, so the tag name
 * must stay identical in both places.
 */
package unnamed

import android.content.Context
import android.text.Html
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.goToWebViewActivity
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.expandableText
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailServices
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.SectionItemTemplate
import java.util.regex.Pattern

@Composable
fun InfoPoi(item: PoiDetailServices, showAllTracking: () -> Unit) {
    // Shared by every image of the item: each PoiImage writes its latest result here, so with two
    // images the most recent report from either one sets the value.
    val isImagesFailed = remember { mutableStateOf<ImageLoading>(ImageLoading.Loading) }
    // Derived state, so readers recompose only when the failure flag actually flips, not on every
    // Loading or Success write.
    val isFailed = remember { derivedStateOf { isImagesFailed.value is ImageLoading.Failure } }
    if (isFailed.value && item.poiDescription.isEmpty()) {
        return // Nothing to show when the images failed and there is no description
    }
    SectionItemTemplate(
        icon = {
            if (item.poiDescription.isNotEmpty() || item.images.isNotEmpty()) {
                Icon(painterResource(R.drawable.ic_suggestion), contentDescription = "", modifier = Modifier.size(32.dp))
            }
        },
        title = {
            if (item.poiDescription.isNotEmpty() || item.images.isNotEmpty()) {
                Text(text = item.poiInfoTitle, modifier = Modifier.semantics { heading() }, color = blackCarbon, style = typography.bodyLarge)
            }
        },
        content = {
            if (item.images.isNotEmpty()) {
                // Stores each image's Success or Failure. A Failure with an empty description
                // makes the early return above skip the whole section on the next recomposition.
                PoiImages(item.images) { newSuccess -> isImagesFailed.value = newSuccess }
            }

            if (item.poiDescription.isNotEmpty()) {
                ExpandableText(item.poiDescription, showAllTracking)
            }
        }
    )
}

@Composable
fun PoiImages(images: List<String>, onImagesResponse: (newSuccess: ImageLoading) -> Unit) {
    // Exactly one image is drawn full width at 16:9. Any other count shows only images 0 and 1
    // side by side, so a third image is never drawn. InfoPoi calls this only with a non-empty
    // list.
    if (images.size == 1)
        PoiImage(modifier = Modifier
            .fillMaxSize()
            .aspectRatio(1.7777777777778f) // 16:9
            .clip(RoundedCornerShape(keyLine16)),
            contentScale = ContentScale.FillWidth,
            images[0], onImagesResponse)
    else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacingSm),
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights give each square tile half the row width minus the spacingSm gap.
            // ContentScale.Inside only shrinks a picture to fit and never enlarges it. Only this
            // first tile gets a white background.
            PoiImage(modifier = Modifier
                .aspectRatio(1f)
                .weight(1f)
                .clip(RoundedCornerShape(keyLine8))
                .background(Color.White),
                contentScale = ContentScale.Inside,
                images[0], onImagesResponse)
            PoiImage(modifier = Modifier
                .aspectRatio(1f)
                .weight(1f)
                .clip(RoundedCornerShape(keyLine8)),
                contentScale = ContentScale.Inside,
                images[1], onImagesResponse)
        }
    }
}

@Composable
fun PoiImage(modifier: Modifier, contentScale: ContentScale, image: String, onImagesResponse: (newSuccess: ImageLoading) -> Unit) {
    val context: Context = LocalContext.current

    AsyncImage(model = rememberImageRequester(context = context, image, onImagesResponse),
        contentDescription = null, modifier = modifier, contentScale = contentScale)
}

/**
 * Builds and remembers the image request, reporting its success or failure through onImagesResponse
 */
@Composable
private fun rememberImageRequester(context: Context, link: String, onImagesResponse: (newSuccess: ImageLoading) -> Unit): ImageRequest {
    // Null means no result yet. Keying on link resets it to null when the link changes, before the
    // new request reports.
    val isAsyncImageSuccess = remember(link) { mutableStateOf<Boolean?>(null) }

    // Keyed on the flag's value, so the callback runs once per change and skips null. A load that
    // fails and later succeeds reports Failure, then Success, while a repeated identical result
    // does not relaunch the effect.
    LaunchedEffect(isAsyncImageSuccess.value) {
        isAsyncImageSuccess.value?.let { asyncImageSuccess ->
            onImagesResponse.invoke(if (asyncImageSuccess) ImageLoading.Success else ImageLoading.Failure)
        }
    }

    // Remembered per link, so the request is rebuilt when the link changes.
    return remember(link) {
        // Remembered with the same link key as the flag, so the listener always writes to the flag
        // belonging to this link.
        mutableStateOf(
            ImageRequest.Builder(context)
                .data(link)
                .crossfade(true)
                .listener(object : ImageRequest.Listener {
                    // A cancelled load is reported exactly like an error, as Failure.
                    override fun onCancel(request: ImageRequest) {
                        isAsyncImageSuccess.value = false
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        isAsyncImageSuccess.value = false
                    }

                    // Nothing is written on start, so the flag stays null until the load finishes
                    // one way or another.
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        isAsyncImageSuccess.value = true
                    }

                }).build()
        )
    }.value
}

/**
 * Text limited to three lines, with a toggle to expand it; tapped links open in a WebView
 * @param text textual description
 */
@Composable
private fun ExpandableText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current

    // Plain remember, so the expanded choice is lost when this text leaves composition.
    val expanded = remember { mutableStateOf(false) }
    // Filled by onTextLayout after each layout. Until the first layout it is null, which keeps
    // hasOverFlow false and makes taps do nothing.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val hasOverFlow = remember { derivedStateOf { textLayoutResult.value?.didOverflowHeight ?: false } }
    // The toggle shows while the three-line text overflows and stays once expanded, even though
    // unlimited maxLines no longer overflows. For example, a five-line description overflows when
    // collapsed; after expanding, overflow is false but expanded is true, so the toggle remains to
    // collapse it again.
    val shouldShowMore = remember { derivedStateOf { hasOverFlow.value || expanded.value } }

    val show3Lines = 3
    // Recomputed on every recomposition, since the conversion is not wrapped in remember.
    val annotatedString = text.annotatedString()

    Column(modifier = modifier) {

        BasicText(text = annotatedString,
            modifier = Modifier
                .animateContentSize()
                .pointerInput(Unit) {
                    // A tap is converted to a character offset in the laid-out text. The
                    // zero-width range at that offset returns any "link_tag" annotation covering
                    // that character, and taps outside links fall through silently.
                    detectTapGestures { pos ->
                        textLayoutResult.value?.let { visualResult ->
                            val offset = visualResult.getOffsetForPosition(pos)
                            annotatedString.getStringAnnotations("link_tag", start = offset, end = offset)
                                .firstOrNull()?.let { stringAnnotation ->
                                    context.goToWebViewActivity(stringAnnotation.item)
                                }
                        }
                    }
                },
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { layoutResult -> textLayoutResult.value = layoutResult },
            style = mediumLabel,
            maxLines = if (expanded.value) Integer.MAX_VALUE else show3Lines
        )

        if (shouldShowMore.value) {
            Spacer(modifier = Modifier.height(2.dp))

            val text = if (expanded.value) stringResource(id = R.string.poi_description_expanded) else stringResource(id = R.string.poi_description_not_expanded)
            Text(text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Flips maxLines between three and Int.MAX_VALUE, and animateContentSize
                        // smooths the height change. onClick runs on every toggle, in both
                        // directions.
                        expanded.value = !expanded.value
                        onClick.invoke()
                    },
                textDecoration = TextDecoration.Underline,
                color = expandableText,
                textAlign = TextAlign.End,
                style = mediumLabel)
        }
    }
}

/**
 * Transforms the string to an annotated string,
 * replacing <a href> HTML tags by underlined link annotations
 */
@Composable
private fun String.annotatedString(): AnnotatedString =
    buildAnnotatedString {
        val text = this@annotatedString
        var firstIdx = 0
        var lastIdx = 0

        // Group 1 captures the attribute text after "<a" and group 2 the title. The lazy title
        // stops at the first closing tag, and DOTALL lets a link span several lines.
        val linkPattern = "(?i)<a([^>]+)>(.+?)</a>"

        val p = Pattern.compile(linkPattern, Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL)

        val m = p.matcher(text)

        while (m.find()) {

            val first = m.start(1)
            lastIdx = m.end()

            // Stepping back two characters from group 1 lands on "<a", so content is the plain
            // text since the previous link ended. For "See <a href=\"u\">site</a> now", first is 6
            // and content is "See ".
            val content = text.substring(startIndex = firstIdx, endIndex = first - 2)
            // Runs from the first '>' after the attributes to the next '<', which gives "site" in
            // the example.
            val linkTitle = text.substring(startIndex = text.indexOf('>', first) + 1, endIndex = text.indexOf('<', first + 1))

            // firstIdx is nonzero only after a link has been consumed, so a space separates every
            // segment but the first.
            if (firstIdx > 0) append(" ")
            append(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT))

            // append web link
            val linkUrl = text.substring(startIndex = first + 7, endIndex = text.indexOf('"', first + 7))
            // This key must match the lookup in ExpandableText's tap handler, or taps on links
            // will find nothing.
            pushStringAnnotation("link_tag", linkUrl)
            withStyle(SpanStyle(color = colorResource(id = R.color.colorSecondary), textDecoration = TextDecoration.Underline)) {
                append(linkTitle)
            }
            // Closes the annotation pushed above; withStyle already pops its own style.
            pop()

            firstIdx = lastIdx

        }
        // Appends the text after the last link, or the whole string when nothing matched, because
        // lastIdx then stays 0. In the example, this is the tail after "</a>", preceded by a
        // separating space.
        if (text.length > lastIdx) {
            if (lastIdx > 0)
                append(" ")
            append(Html.fromHtml(text.substring(startIndex = lastIdx, endIndex = text.length), Html.FROM_HTML_MODE_COMPACT))
        }
    }


@Preview(showBackground = true, widthDp = 300)
@Composable
fun InfoPoiPreview() {
    EnGareTheme {
        // Remember keeps a single no-op lambda instance across recompositions of the preview.
        val showAllTracking = remember { {} }

        Column(verticalArrangement = Arrangement.spacedBy(spacingSm)) {
            InfoPoi(PoiDetailsUiState.previewData.poiDetailServices, showAllTracking = showAllTracking)
            InfoPoi(PoiDetailsUiState.previewData.poiDetailServicesWithImage, showAllTracking = showAllTracking)
        }
    }
}
