/*
 * Places up to five child card centers in one row between content bounds, so that the midpoint of
 * each group's end cards lands near its parent center and the center spacing of neighboring cards
 * stays within limits. layoutRow tries every way of linking neighbors into runs at fixed spacing,
 * and four ways of pinning runs to the edges. It turns each case into linear equations through
 * buildEquation and solves them with solveConstrained, which calls solveSystem twice. Cases that
 * break the bounds or the spacing limits are dropped. The best remaining case wins, or the first
 * exact one.
 */
package com.teltatro.views.widgets.charactertree

import kotlin.math.abs

/**
 * 在一行内求解每个子汉字卡片的中心位置，使每个分组两端的中点尽量接近父汉字中心。
 *
 * 决策树枚举相邻子汉字之间的所有连接状态，并在每种状态下用约束最小二乘求出连续位置。
 *
 * 可见汉字之间还硬约束相邻中心间距。先求父汉字等式的解空间（原点加方向），
 * 附加间距约束时把自由坐标投影到这些方向上，再求投影系统。
 */
internal object BlankIndexUtils {

    /**
     * first and last are zero-based child indices; the mean of their centers should equal
     * parentCenter.
     */
    data class Group(
        val first: Int,
        val last: Int,
        val parentCenter: Double
    )

    /**
     * Linear equation coefficients · x = target over the free unknowns only.
     */
    private data class Equation(
        val coefficients: DoubleArray,
        val target: Double
    )

    /**
     * Solution set origin + any combination of directions; an empty directions list means the
     * solution is unique.
     */
    private data class Family(
        val origin: DoubleArray,
        val directions: List<DoubleArray>
    )

    fun layoutRow(
        childCount: Int,
        slotWidth: Int,
        contentLeft: Int,
        contentRight: Int,
        requestedGap: Int,
        maxGap: Int,
        groups: List<Group>
    ): DoubleArray {
        /**
         * The five-child cap bounds the search at 3^4 link states times 4 pin choices, which is
         * 324 solves.
         */
        require(childCount in 1..5)
        require(slotWidth > 0)
        require(requestedGap <= maxGap)

        val totalWidth = childCount * slotWidth
        val freeWidth = contentRight - contentLeft
        require(totalWidth + (childCount - 1) * requestedGap <= freeWidth)

        val minCenter = contentLeft + slotWidth / 2.0
        val maxCenter = contentRight - slotWidth / 2.0
        if (childCount == 1) {
            // A single child just takes the first group's parent center clamped into range, so
            // groups must not be empty here.
            return doubleArrayOf(groups.first().parentCenter.coerceIn(minCenter, maxCenter))
        }

        val minGap = (slotWidth + requestedGap).toDouble()
        val maxVisibleGap = (slotWidth + maxGap).toDouble()
        /**
         * Ideal center distance that spreads cards evenly, with the spare gap clamped to the
         * allowed range: slotWidth 40, free width 200 and 3 children give (200-120)/2 = 40,
         * clamped to [8, 24] gives 24, so siblingT = 64.
         */
        val siblingT = slotWidth + ((freeWidth - totalWidth) / (childCount - 1).toDouble())
            .coerceIn(requestedGap.toDouble(), maxGap.toDouble())

        /**
         * stateMask is read as base-3 digits, least significant first, one digit per child from
         * index 1 on.
         */
        var stateCount = 1
        repeat(childCount - 1) { stateCount *= 3 }

        var bestContainment = Double.POSITIVE_INFINITY
        var bestSspe = Double.POSITIVE_INFINITY
        var bestPositions: DoubleArray? = null

        for (stateMask in 0 until stateCount) {
            // 第一个子汉字始终建立新的连续可见区间。后续三种状态分别表示：
            // 变为新区间、加入当前区间并使用最小间距、加入当前区间并使用最大间距。
            val rootIndex = IntArray(childCount)
            // rootIndex names the run each child belongs to and rootOffset its distance from that
            // run's first center; digits 1 then 0 with minGap 48 give rootIndex [0,0,1] and
            // offsets [0,48,0].
            val rootOffset = DoubleArray(childCount)
            var rootCount = 1
            var mask = stateMask
            for (index in 1 until childCount) {
                when (mask % 3) {
                    0 -> rootIndex[index] = rootCount++
                    1 -> {
                        rootIndex[index] = rootIndex[index - 1]
                        rootOffset[index] = rootOffset[index - 1] + minGap
                    }
                    else -> {
                        rootIndex[index] = rootIndex[index - 1]
                        rootOffset[index] = rootOffset[index - 1] + maxVisibleGap
                    }
                }
                mask /= 3
            }

            boundaryLoop@ for (resolutionMask in 0 until 4) {
                // 第 1 位把第一个区间固定在左边界，第 2 位把最后一个区间固定到使最右侧汉字贴住右边界的位置；
                // 未固定的区间起点作为自由未知数求解。
                val fixedSlots = DoubleArray(rootCount) { Double.NaN }
                if (resolutionMask and 1 != 0) {
                    // Run 0 starts at offset 0, so this puts child 0 on the left limit.
                    fixedSlots[0] = minCenter
                }
                if (resolutionMask and 2 != 0) {
                    // Pinning the last run's start here puts the last child, at its run offset,
                    // exactly on maxCenter.
                    val slotCenter = maxCenter - rootOffset[childCount - 1]
                    // When there is only one run and both pins apply, the two pinned centers must
                    // agree within EPSILON, or this combination is skipped.
                    if (!fixedSlots.max().isNaN() && abs(fixedSlots.max() - slotCenter) > EPSILON) continue
                    fixedSlots[rootCount - 1] = slotCenter
                }

                var freeCount = 0
                // Unpinned runs get consecutive unknown numbers and pinned runs get -1; with 3
                // runs and only run 0 pinned this gives [-1,0,1] and freeCount 2.
                val freeIndex = IntArray(rootCount) { root ->
                    if (fixedSlots[root].isNaN()) freeCount++ else -1
                }
                // Free runs count as 0 here, so absoluteRootCenters holds offsets plus pinned
                // starts, and each free unknown is added on later.
                val openedRootCenters = DoubleArray(rootCount) { root ->
                    fixedSlots[root].let { if (it.isNaN()) 0.0 else it }
                }
                val absoluteRootCenters = DoubleArray(childCount) { index ->
                    rootOffset[index] + openedRootCenters[rootIndex[index]]
                }

                val parentEquations = groups.map { group ->
                    val coefficients = DoubleArray(childCount)
                    // += makes a group with first == last get coefficient 1.0, asking that card
                    // itself to sit on the parent center.
                    coefficients[group.first] += 0.5
                    coefficients[group.last] += 0.5
                    buildEquation(
                        freeCount, absoluteRootCenters, freeIndex, rootIndex,
                        coefficients, group.parentCenter
                    )
                }

                // Inside one run the -1 and +1 land on the same unknown and cancel, so these
                // equations only steer the distance between runs.
                val siblingEquations = (0 until childCount - 1).map { index ->
                    val coefficients = DoubleArray(childCount)
                    coefficients[index] = -1.0
                    coefficients[index + 1] = 1.0
                    buildEquation(
                        freeCount, absoluteRootCenters, freeIndex, rootIndex,
                        coefficients, siblingT
                    )
                }

                val rootCenters = solveConstrained(parentEquations, siblingEquations, freeCount)
                // 把自由未知数的解加回各汉字已确定的偏移位置。
                val positions = DoubleArray(childCount) { index ->
                    val free = freeIndex[rootIndex[index]]
                    absoluteRootCenters[index] + if (free >= 0) rootCenters[free] else 0.0
                }
                val visibleLeft = positions.min()
                val visibleRight = positions.max()
                // A case is rejected if any center leaves the range; the pins alone do not
                // guarantee the range.
                if (visibleLeft < minCenter - EPSILON || visibleRight > maxCenter + EPSILON) continue
                
                var siblingResidual = 0.0
                for (index in 0 until childCount - 1) {
                    val gap = positions[index + 1] - positions[index]
                    // Gaps between separate runs are not fixed by construction, so this also
                    // rejects runs placed too close, too far or in the wrong order.
                    if (gap < minGap - EPSILON || gap > maxVisibleGap + EPSILON) continue@boundaryLoop
                }
                
                // Sum of squared errors between each group's end midpoint and its parent center.
                var containment = 0.0
                for (group in groups) {
                    val parentCenter = (positions[group.first] + positions[group.last]) / 2.0
                    val difference = parentCenter - group.parentCenter
                    containment += difference * difference
                }
                
                for (index in 0 until childCount - 1) {
                    val gap = positions[index + 1] - positions[index] - siblingT
                    siblingResidual += gap * gap
                }
                
                // Containment ties within EPSILON are broken by the smaller sibling residual.
                if (containment < bestContainment - EPSILON ||
                    (abs(containment - bestContainment) <= EPSILON && siblingResidual < bestSspe)
                ) {
                    // An exact fit on both measures returns at once, so the earliest such case in
                    // enumeration order wins.
                    if (containment <= EPSILON && siblingResidual <= EPSILON) {
                        return positions
                    }
                    bestPositions = positions
                    bestSspe = siblingResidual
                    bestContainment = containment
                }
            }
        }

        /**
         * Reached only when every case was rejected.
         */
        return bestPositions ?: throw IllegalStateException("无法在可用宽度内排列汉字卡片")
    }

    /**
     * Moves each child's known part to the right side and sums the coefficients of children in the
     * same free run onto that run's unknown. For example, 0.5 on children 0 and 2 of free run 0,
     * with offsets 0 and 96 and target 150, gives 1.0 · x = 102, and midpoint (102 + 198) / 2 =
     * 150.
     */
    private fun buildEquation(
        freeCount: Int,
        rootCenters: DoubleArray,
        freeIndex: IntArray,
        rootIndex: IntArray,
        coefficients: DoubleArray,
        target: Double
    ): Equation {
        val freeCoefficients = DoubleArray(freeCount)
        var fixedValue = target
        for (index in rootCenters.indices) {
            val coefficient = coefficients[index]
            fixedValue -= coefficient * rootCenters[index]
            val free = freeIndex[rootIndex[index]]
            if (free < 0) continue
            freeCoefficients[free] += coefficient
        }
        return Equation(freeCoefficients, fixedValue)
    }

    private fun dot(first: DoubleArray, second: DoubleArray): Double {
        var sum = 0.0
        for (index in first.indices) sum += first[index] * second[index]
        return sum
    }

    /**
     * Least squares through the normal equations AᵀA x = Aᵀb, followed by Gauss–Jordan elimination
     * with partial pivoting.
     */
    private fun solveSystem(equations: List<Equation>, unknownCount: Int): Family {
        if (unknownCount == 0) return Family(DoubleArray(0), emptyList())
        val matrix = Array(unknownCount) { DoubleArray(unknownCount + 1) }
        for (equation in equations) {
            for (row in 0 until unknownCount) {
                for (column in 0 until unknownCount) {
                    matrix[row][column] += equation.coefficients[row] * equation.coefficients[column]
                }
                matrix[row][unknownCount] += equation.coefficients[row] * equation.target
            }
        }

        val pivotColumns = mutableListOf<Int>()
        var pivotRow = 0
        for (column in 0 until unknownCount) {
            // The range is empty once every row holds a pivot, and the loop stops there.
            val bestRow = (pivotRow until unknownCount).maxByOrNull { row -> abs(matrix[row][column]) } ?: break
            // A near-zero column becomes a free variable rather than a pivot.
            if (abs(matrix[bestRow][column]) < PIVOT_EPSILON) continue
            matrix[pivotRow] = matrix[bestRow].also { matrix[bestRow] = matrix[pivotRow] }
            val pivot = matrix[pivotRow][column]
            for (item in column..unknownCount) matrix[pivotRow][item] /= pivot
            // Clearing rows above as well as below leaves reduced row echelon form, which the
            // readout below relies on.
            for (row in 0 until unknownCount) {
                if (row == pivotRow) continue
                val factor = matrix[row][column]
                for (item in column..unknownCount) matrix[row][item] -= factor * matrix[pivotRow][item]
            }
            pivotColumns += column
            pivotRow++
        }

        val origin = DoubleArray(unknownCount)
        // The origin sets every free variable to zero.
        for ((row, column) in pivotColumns.withIndex()) origin[column] = matrix[row][unknownCount]
        val directions = (0 until unknownCount).filter { it !in pivotColumns }.map { freeColumn ->
            DoubleArray(unknownCount).also { direction ->
                direction[freeColumn] = 1.0
                // Each direction sets one free variable to 1 and solves the pivots against it,
                // giving one basis vector of the null space.
                for ((row, pivotColumn) in pivotColumns.withIndex()) direction[pivotColumn] = -matrix[row][freeColumn]
            }
        }
        return Family(origin, directions)
    }

    /**
     * Substitutes x = origin + D·y into the secondary equations and solves them for y in least
     * squares, so the primary fit is kept and the secondary equations only choose within its
     * freedom.
     */
    private fun solveConstrained(primary: List<Equation>, secondary: List<Equation>, unknownCount: Int): DoubleArray {
        val family = solveSystem(primary, unknownCount)
        // With a unique primary solution the secondary equations have no effect.
        if (family.directions.isEmpty()) return family.origin
        val projectedSecondary = secondary.map { equation ->
            Equation(
                coefficients = DoubleArray(family.directions.size) { direction -> dot(equation.coefficients, family.directions[direction]) },
                target = equation.target - dot(equation.coefficients, family.origin)
            )
        }
        val projectedSolution = solveSystem(projectedSecondary, family.directions.size).origin
        return DoubleArray(unknownCount) { index ->
            family.origin[index] + family.directions.indices.sumOf { projection -> projectedSolution[projection] * family.directions[projection][index] }
        }
    }

    /**
     * EPSILON is the tolerance for positions and error comparisons; PIVOT_EPSILON decides when a
     * pivot counts as zero.
     */
    private const val EPSILON = 0.000001
    private const val PIVOT_EPSILON = 0.000000001
}
