/*
 * Stands in for androidx.compose.ui.node.LayoutNode (ComposeUiNode): the node the real Composer emits
 * through ViewApplier. A node keeps what the setters gave it and builds a plain Android view when it
 * is first inserted: a layout node becomes a LinearLayout (row or column policy) or a FrameLayout,
 * the widget kinds a TextView, EditText, SeekBar or a drawing View, and an AndroidView node hosts the view it is given. Its modifier is applied as
 * padding, size, weight, background, border, click listener and scroll container.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Unlike Compose's LayoutNode, which measures, places and draws itself, this node leaves all
 * measuring, layout and drawing to the Android views it builds. outer creates a node's view on
 * first insertion and then adds its children's views. Every setter refreshes that view at once.
 */
public final class ViewNode {
    public static final int LAYOUT = 0, TEXT = 1, FIELD = 2, SLIDER = 3, CANVAS = 4, VIEW = 5;

    /** ComposeUiNode.Constructor for layout nodes (Row, Column, Box, Layout). */
    public static final NodeFactory LAYOUT_FACTORY = new NodeFactory(LAYOUT);

    public final int kind;
    public final List<ViewNode> children = new ArrayList<>();
    /** Widget properties by index, set through Prop setters (text, colour, size, callbacks...). */
    public final Object[] props = new Object[8];
    public Policy policy;
    public Modifier modifier = EmptyModifier.INSTANCE;
    private Context ctx;
    private View view, outer;
    private boolean updating;

    public ViewNode(int kind) { this.kind = kind; }

    /** The root node over a host view group. */
    ViewNode(ViewGroup root) {
        this(LAYOUT);
        ctx = root.getContext();
        view = outer = root;
    }

    public View view() { return view; }

    View outer(Context context) {
        if (view == null) {
            ctx = context;
            view = create();
            outer = view;
            for (int i = 0; i < children.size(); i++) addChildView(i, children.get(i));
            refresh();
        }
        return outer;
    }

    private View create() {
        switch (kind) {
            case TEXT: return new TextView(ctx);
            case FIELD: {
                EditText e = new EditText(ctx);
                e.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                    public void onTextChanged(CharSequence s, int a, int b, int c) { }
                    public void afterTextChanged(Editable s) {
                        Object onChange = props[1];
                        if (!updating && onChange instanceof Function1 && !s.toString().equals(props[0])) {
                            // the field holds what was typed, so a refresh before the new value comes back keeps it
                            props[0] = s.toString();
                            ((Function1<Object, Object>) onChange).invoke(s.toString());
                        }
                    }
                });
                e.setOnEditorActionListener((v, action, event) -> {
                    if (props[2] instanceof Function1) ((Function1<Object, Object>) props[2]).invoke(Unit.INSTANCE);
                    return props[2] != null;
                });
                return e;
            }
            case SLIDER: {
                SeekBar s = new SeekBar(ctx);
                s.setMax(1000);
                s.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar b, int p, boolean fromUser) {
                        if (fromUser && props[1] instanceof Function1) {
                            // The seek bar has 1000 steps, so each value passed on is lo plus a
                            // multiple of (hi - lo)/1000: with lo 0, hi 1 and progress 250 it
                            // sends 0.25. Compose's Slider without steps reports a continuous
                            // value.
                            float lo = (Float) props[2], hi = (Float) props[3];
                            ((Function1<Object, Object>) props[1]).invoke(lo + (hi - lo) * p / 1000f);
                        }
                    }
                    public void onStartTrackingTouch(SeekBar b) { }
                    public void onStopTrackingTouch(SeekBar b) { }
                });
                return s;
            }
            case CANVAS: return new DrawView(ctx, this);
            case VIEW: return (View) props[0];
            default:
                if (policy != null && policy.kind != Policy.BOX) {
                    LinearLayout l = new LinearLayout(ctx);
                    l.setOrientation(policy.kind == Policy.ROW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                    return l;
                }
                return new FrameLayout(ctx);
        }
    }

    /** Generic ComposeUiNode setter: measure policy or modifier; locals, density and key hash are not needed by views. */
    void set(Object value) {
        if (value instanceof Policy) policy = (Policy) value;
        else if (value instanceof Modifier) modifier = (Modifier) value;
        else return;
        refresh();
    }

    void setProp(int index, Object value) {
        props[index] = value;
        refresh();
    }

    void insert(Context context, int index, ViewNode child) {
        children.add(index, child);
        if (view != null) {
            if (ctx == null) ctx = context;
            child.outer(ctx);
            addChildView(index, child);
        }
    }

    private void addChildView(int index, ViewNode child) {
        View v = child.outer(ctx);
        ViewGroup group = (ViewGroup) view;
        ViewGroup.LayoutParams lp = child.layoutParams(group);
        group.addView(v, Math.min(index, group.getChildCount()), lp);
    }

    void removeChildren(int index, int count) {
        for (int i = 0; i < count; i++) {
            children.remove(index);
            if (view != null) ((ViewGroup) view).removeViewAt(index);
        }
    }

    void moveChildren(int from, int to, int count) {
        int dest = from > to ? to : to - count;
        List<ViewNode> moved = new ArrayList<>(children.subList(from, from + count));
        removeChildren(from, count);
        for (int i = 0; i < moved.size(); i++) insert(ctx, dest + i, moved.get(i));
    }

    void clear() {
        children.clear();
        if (view instanceof ViewGroup) ((ViewGroup) view).removeAllViews();
    }

    private int px(float dp) {
        return Float.isNaN(dp) ? 0 : Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics()));
    }

    private ViewGroup.LayoutParams layoutParams(ViewGroup parent) {
        int w = ViewGroup.LayoutParams.WRAP_CONTENT, h = ViewGroup.LayoutParams.WRAP_CONTENT;
        float weight = 0;
        int gravity = -1;
        for (Object p : modifier.parts()) {
            if (p instanceof FillElement) {
                FillElement f = (FillElement) p;
                if (f.direction != Direction.Vertical) w = ViewGroup.LayoutParams.MATCH_PARENT;
                if (f.direction != Direction.Horizontal) h = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (p instanceof DimensionElement) {
                DimensionElement d = (DimensionElement) p;
                if (!Float.isNaN(d.startDp) && d.startDp == d.endDp) w = px(d.startDp);
                if (!Float.isNaN(d.topDp) && d.topDp == d.bottomDp) h = px(d.topDp);
            } else if (p instanceof TextSize) {
                weight = ((TextSize) p).weight;
            } else if (p instanceof AlignElement) {
                gravity = Gravity.of(((AlignElement) p).alignment);
            }
        }
        if (parent instanceof LinearLayout) return new LinearLayout.LayoutParams(w, h, weight);
        return new FrameLayout.LayoutParams(w, h, gravity);
    }

    private void refresh() {
        if (view == null || ctx == null) return;
        updating = true;
        try {
            if (kind == LAYOUT && view instanceof LinearLayout && policy != null) {
                LinearLayout l = (LinearLayout) view;
                l.setOrientation(policy.kind == Policy.ROW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                l.setGravity(policy.gravity);
            }
            if (view instanceof TextView && props[0] != null && !props[0].toString().equals(((TextView) view).getText().toString())) {
                ((TextView) view).setText(props[0].toString());
            }
            if (kind == TEXT) Text.style((TextView) view, props);
            if (kind == FIELD) {
                if (props[3] != null && !Colors.unspecified((Long) props[3])) ((TextView) view).setTextColor(Colors.argb((Long) props[3]));
                if (props[4] != null && TextUnits.specified((Long) props[4])) ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUnits.value((Long) props[4]));
            }
            if (kind == SLIDER && props[0] != null) {
                float lo = (Float) props[2], hi = (Float) props[3];
                ((SeekBar) view).setProgress(Math.round(((Float) props[0] - lo) / (hi - lo) * 1000f));
            }
            if (kind == CANVAS) view.invalidate();
            applyModifier();
        } finally {
            updating = false;
        }
    }

    private void applyModifier() {
        int l = 0, t = 0, r = 0, b = 0;
        GradientDrawable bg = null;
        float radius = 0;
        View.OnClickListener click = null;
        View.OnKeyListener keys = null;
        int scroll = 0;
        for (Object p : modifier.parts()) {
            if (p instanceof PaddingElement) {
                PaddingElement e = (PaddingElement) p;
                l += px(e.start); t += px(e.top); r += px(e.end); b += px(e.bottom);
            } else if (p instanceof DimensionElement) {
                DimensionElement d = (DimensionElement) p;
                if (!Float.isNaN(d.startDp)) view.setMinimumWidth(px(d.startDp));
                if (!Float.isNaN(d.topDp)) view.setMinimumHeight(px(d.topDp));
            } else if (p instanceof ShapedElement) {
                ShapedElement e = (ShapedElement) p;
                if (e.shape != null) radius = e.shape.radius;
                if (e.kind == ShapedElement.BACKGROUND || e.kind == ShapedElement.BORDER) {
                    if (bg == null) bg = new GradientDrawable();
                    bg.setCornerRadius(px(radius));
                    if (e.kind == ShapedElement.BACKGROUND) bg.setColor(Colors.argb(e.color));
                    else bg.setStroke(Math.max(1, px(e.width)), Colors.argb(e.color));
                }
            } else if (p instanceof ClickElement) {
                Function0<?> action = ((ClickElement) p).onClick;
                if (((ClickElement) p).enabled) click = v -> action.invoke();
            } else if (p instanceof KeyElement) {
                Function1<Object, Object> handler = ((KeyElement) p).handler;
                keys = (v, code, event) -> Boolean.TRUE.equals(handler.invoke(event));
            } else if (p instanceof ScrollElement) {
                scroll = ((ScrollElement) p).vertical ? 1 : 2;
            }
        }
        // All padding parts are summed and set once inside the view, whatever their order relative
        // to a background or border. In Compose, padding placed before a background stays outside
        // it.
        view.setPadding(l, t, r, b);
        if (bg != null) view.setBackground(bg);
        view.setOnClickListener(click);
        if (click == null) view.setClickable(false);
        view.setOnKeyListener(keys);
        // A scroll part takes effect only while the view has no parent and has not been wrapped
        // yet, so adding scroll to a node already on screen changes nothing here. Compose's
        // verticalScroll and horizontalScroll apply whenever the modifier changes.
        if (scroll != 0 && outer == view && view.getParent() == null) {
            ViewGroup s = scroll == 1 ? new ScrollView(ctx) : new HorizontalScrollView(ctx);
            s.addView(view);
            outer = s;
        }
    }

    /** A drawing node's view: calls the node's draw block with a DrawScope over the canvas. */
    static final class DrawView extends View {
        private final ViewNode node;

        DrawView(Context c, ViewNode node) { super(c); this.node = node; }

        /** Where nothing gives the canvas its height, it is square (the seal card's box). */
        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
            setMeasuredDimension(width, resolveSize(width, heightSpec));
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            Object block = node.props[0];
            if (block instanceof Function1) ((Function1<Object, Object>) block).invoke(new DrawScope(canvas, getWidth(), getHeight()));
        }
    }

    private static final NodeSetter[] PROPS = new NodeSetter[8];

    static {
        for (int i = 0; i < PROPS.length; i++) PROPS[i] = new NodeSetter(i);
    }

    /** Emits a box node (a FrameLayout) with the modifier around the content that body emits. */
    static void box(Composer c, Object modifier, Runnable body) { layout(c, RowPolicies.box(null), modifier, body); }

    /** Emits a layout node of the policy with the modifier around the content that body emits. */
    static void layout(Composer c, Policy policy, Object modifier, Runnable body) {
        c.startReplaceGroup(0x424f5821 + policy.kind);
        c.startNode();
        if (c.inserting) c.createNode(LAYOUT_FACTORY); else c.useNode();
        NodeUpdater.set(c, NodeSetter.ANY, policy);
        NodeUpdater.set(c, NodeSetter.ANY, Modifier.of(modifier));
        body.run();
        c.endNode();
        c.endGroup();
    }

    /** Emits one widget node of the given kind in its own group, as a stand-in composable does. */
    static void emit(Composer c, int kind, Object modifier, Object... props) {
        c.startReplaceGroup(0x56494557 + kind);
        c.startNode();
        if (c.inserting) c.createNode(new NodeFactory(kind)); else c.useNode();
        NodeUpdater.set(c, NodeSetter.ANY, Modifier.of(modifier));
        for (int i = 0; i < props.length; i++) NodeUpdater.set(c, PROPS[i], props[i]);
        c.endNode();
        c.endGroup();
    }
}
