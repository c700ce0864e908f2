/*
 * Draws a 500x500 square with a black 2-pixel border, red axes crossing at its centre (250,250),
 * and light-gray grid lines every 25 pixels.
 */
package application;

import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

class Graph extends Group {

  public Graph() {
    Rectangle border = new Rectangle(0, 0, 500, 500);
    border.setStroke(Color.BLACK);
    border.setStrokeWidth(2);
    border.setFill(null);

    Line xAxis = new Line(0, 250, 500, 250);
    xAxis.setStroke(Color.RED);
    xAxis.setStrokeWidth(2);

    Line yAxis = new Line(250, 0, 250, 500);
    yAxis.setStroke(Color.RED);
    yAxis.setStrokeWidth(2);

    // building the grid lines
    for (int i = 25; i < 500; i += 25) {
      // The loop runs for i = 25 through 475, which is 19 steps, and each step adds one horizontal
      // and one vertical line, 38 grid lines in all.
      Line gridLine = new Line(0, i, 500, i);
      gridLine.setStroke(Color.LIGHTGRAY);
      gridLine.setStrokeWidth(1);
      getChildren().add(gridLine);

      // vertical line at the same offset
      gridLine = new Line(i, 0, i, 500);
      gridLine.setStroke(Color.LIGHTGRAY);
      gridLine.setStrokeWidth(1);
      getChildren().add(gridLine);
    }

    // Added after the grid lines so the border and axes are drawn over the gray lines.
    getChildren().addAll(border, xAxis, yAxis);
  }
}
