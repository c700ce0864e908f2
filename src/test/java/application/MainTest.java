/*
 * These tests run Main inside a started JavaFX toolkit. The toolkit starts once, and each test
 * builds a fresh Main on a new Stage. Every change to fields or buttons runs on the FX thread
 * through fx, which waits for it to finish and rethrows any failure as an ExecutionException.
 * Helpers read the matrix fields, click buttons by their text, and compare figures as sets of
 * rounded segment end points, so the order and direction of lines do not matter.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the program in the real JavaFX toolkit, as Main.start joins it. */
class MainTest {

  Main main;

  @BeforeAll
  static void startToolkit() {
    // Platform.startup may be called only once per JVM, because a second call throws
    // IllegalStateException, so it runs in a static @BeforeAll rather than before each test.
    Platform.startup(() -> {});
  }

  @BeforeEach
  void startProgram() throws Exception {
    fx(() -> {
      main = new Main();
      // start builds the scene, root and matrix fields, so the tests touch main.root and
      // main.matrix only after this step has finished.
      main.start(new Stage());
    });
  }

  @Test
  void startShowsGraphFigureAndIdentityMatrix() throws Exception {
    assertEquals(500, main.root.getScene().getWidth());
    assertEquals(700, main.root.getScene().getHeight());
    List<Node> children = main.root.getChildren();
    assertEquals(3, children.size());
    assertInstanceOf(Graph.class, children.get(0));
    assertInstanceOf(BaseTimmy.class, children.get(1));
    assertEquals(2, main.root.lookupAll(".button").size());
    assertEquals(List.of("1", "0", "0", "1"), fields());
  }

  @Test
  void transformDrawsMappedBlueCopyAndKeepsOnlyTheNewestVisible() throws Exception {
    type("0", "-1", "1", "0");
    click("Transform");
    // The fourth child is the transformed copy, added after the graph, the base figure and the
    // controls.
    assertEquals(4, main.root.getChildren().size());
    // A quarter turn about the origin (250, 250) maps scene (x, y) to (y, 500 - x).
    assertEquals(segments(main.root.getChildren().get(1), p -> new double[] {p[1], 500 - p[0]}),
        segments(Main.newTimmy, p -> p));
    // Every line of the copy is blue, including lines inside nested groups, because lines flattens
    // the node tree.
    assertTrue(lines(Main.newTimmy).allMatch(line -> Color.BLUE.equals(line.getStroke())));

    type("2", "0", "0", "2");
    click("Transform");
    // A second transform adds another copy, and only the newest one may still be visible.
    assertEquals(List.of(Main.newTimmy), visibleCopies());
  }

  @Test
  void resetHidesCopyAndRestoresIdentity() throws Exception {
    type("0", "-1", "1", "0");
    click("Transform");
    click("Reset");
    assertEquals(List.of(), visibleCopies());
    assertNull(Main.newTimmy);
    assertEquals(List.of("1", "0", "0", "1"), fields());
  }

  @Test
  void emptyFieldDrawsNothingAndKeepsPreviousCopy() throws Exception {
    click("Transform");
    Node previous = Main.newTimmy;
    type("1", "", "0", "1");
    // Parsing the empty field throws inside the click handler, and FutureTask wraps that
    // exception, so the cause is checked here.
    ExecutionException thrown = assertThrows(ExecutionException.class, () -> click("Transform"));
    assertInstanceOf(NumberFormatException.class, thrown.getCause());
    // There are still four children, so the failed click added no copy.
    assertEquals(4, main.root.getChildren().size());
    assertSame(previous, Main.newTimmy);
    assertEquals(List.of(previous), visibleCopies());
  }

  /** Runs the step on the FX thread and waits for it. */
  static void fx(Runnable step) throws Exception {
    FutureTask<Void> task = new FutureTask<>(step, null);
    Platform.runLater(task);
    // The timeout turns a stuck FX thread into a TimeoutException instead of a hung test.
    task.get(10, TimeUnit.SECONDS);
  }

  void type(String... values) throws Exception {
    fx(() -> {
      // values needs at least matrix.length entries, given in the same order that fields returns
      // them.
      for (int i = 0; i < main.matrix.length; i++) {
        main.matrix[i].setText(values[i]);
      }
    });
  }

  List<String> fields() {
    // This reads the fields off the FX thread, which relies on the last fx call having already
    // completed.
    return Stream.of(main.matrix).map(TextField::getText).collect(Collectors.toList());
  }

  /** Clicks the button the way a user does: its handlers listen for MOUSE_CLICKED. */
  void click(String text) throws Exception {
    // Every button whose text matches exactly gets the event, and an unknown text clicks nothing
    // without failing.
    fx(() -> main.root.lookupAll(".button").stream()
        .filter(button -> ((Button) button).getText().equals(text))
        .forEach(button -> button.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
            MouseButton.PRIMARY, 1, false, false, false, false, false, false, false, false, false,
            true, null))));
  }

  /** Figures drawn by Transform, after the graph, the base figure and the controls. */
  List<Node> visibleCopies() {
    List<Node> children = main.root.getChildren();
    // The first three children are skipped, and if there are fewer than three, subList throws.
    return children.subList(3, children.size()).stream().filter(Node::isVisible)
        .collect(Collectors.toList());
  }

  static Stream<Line> lines(Node node) {
    // Any node that is not a Line is cast to Parent, so a different kind of leaf node would throw
    // ClassCastException.
    return node instanceof Line ? Stream.of((Line) node)
        : ((Parent) node).getChildrenUnmodifiable().stream().flatMap(MainTest::lines);
  }

  /** The figure's segments with each end mapped, as sets of rounded end points. */
  static Set<Set<List<Long>>> segments(Node figure, UnaryOperator<double[]> map) {
    // For example, under the quarter turn the segment (250,100)–(250,200) becomes
    // {(100,250),(200,250)}, and duplicate segments collapse in the set.
    return lines(figure).map(line -> Set.of(
        point(map.apply(new double[] {line.getStartX(), line.getStartY()})),
        point(map.apply(new double[] {line.getEndX(), line.getEndY()}))))
        .collect(Collectors.toSet());
  }

  static List<Long> point(double[] p) {
    // Rounding absorbs floating error, so 249.9999 and 250.0001 both become 250.
    return List.of(Math.round(p[0]), Math.round(p[1]));
  }
}
